package zenvevo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/**
 * Méthodes utilitaires : cartes, tirages aléatoires et pause.
 */
public class Outils {

  /**
   * Constructeur privé : classe non instanciable.
   */
  private Outils() {
  }
  
  /**
   * Clonage d'une matrice 2D.
   * @param matrice à cloner
   * @return un clone, permettant d'appeler <code>clone[lig][col]</code>
   */
  public static int[][] clonerMatrice(int[][] matrice) {
    int[][] clone = null;
    try {
      // The column count comes from row 0. Shorter rows make the copy fail and end the program,
      // longer rows are truncated, and an empty outer array fails at matrice[0].
      clone = new int[matrice.length][matrice[0].length];
      for(int lig=0 ; lig < matrice.length ; lig++) {
        for(int col=0 ; col < matrice[0].length ; col++) {
          clone[lig][col] = matrice[lig][col];
        }
      }
      return clone;
    }
    catch(StringIndexOutOfBoundsException e) {
      System.err.println("Erreur dans clonerMatrice : la matrice à cloner n'est pas une matrice ");
      System.err.println("(c'est à dire pas le même nombre de colonnes pour chaque ligne) null.");
      System.exit(0);
    }
    catch(Exception e) {
      System.err.println("Erreur dans clonerMatrice.");
      System.exit(0);
    }
    return clone;
  }
  
  // Variables --------------------------------------------------------------------------------------------------------------------  
  /**
   * Données chargées par <code>chargerCarte</code>.
   */
  private static int[][] elements = null; // 2D
  /**
   * These arrays are replaced by each chargerCarte call. The getters return these same arrays, so
   * callers share them.
   */
  private static int[][] puissances = null; // 2D
  private static int[][] longueursMeches = null; // 2D
  
  /**
   * Charge le fichier de carte en matrices.
   * <p>
   * Format du fichier de la carte, pour chaque ligne de la carte une ligne du fichier,
   * et pour chaque élément :
   *  <ol>
   *  <li>sa représentation en <code>String</code>, convertie via la <code>legendeFichierMatrice</code>
   *  <li>opt. sa puissance (si défini, séparé par le séparateur secondaire)
   *  <li>opt. sa longueur de mèche (si défini, séparé par le séparateur secondaire)
   *  </ol>
   * Quelques remarques :
   * <ul>
   * <li>Le nombre de colonnes est celui de la 1ère ligne.
   * <li>Une ligne vide est une erreur.
   * <li><code>Configuration.CARTE_SEPARATEUR_PRINCIPAL</code>, <code>Configuration.CARTE_SEPARATEUR_SECONDAIRE</code>
   * correspondent aux séparateurs de champs.
   * </ul>
   * Les données sont chargées dans <code>elements</code>, <code>puissances</code>, <code>longueursMeches</code>, 
   * puis accessible via les méthodes <code>obtenirX</code>
   * @param nomFichier le nom du fichier à lire (ex. "1.txt" ou bien"./chemin/vers/2.txt")
   * @see zenvevo.Initialisation
   * @see zenvevo.Configuration
   * @see zenvevo.Outils#obtenirElements()
   * @see zenvevo.Outils#obtenirPuissances()
   * @see zenvevo.Outils#obtenirLongueursMeches()
   */
  public static void chargerCarte(String nomFichier) {
    // The legend must be loaded before cell names can be converted to integers.
    Initialisation.chargerLegende();
    int nbLignes = -1;
    int nbColonnes = -1;
    BufferedReader br = null;

    // Comptage du nombre de lignes
    try {
      br = new BufferedReader(new FileReader(nomFichier));
      // This first pass counts lines so the arrays can be sized before parsing. Any empty line is
      // rejected in the second pass, so every counted row gets filled.
      nbLignes = 0;
      while (br.readLine() != null) {
        nbLignes++;
      }
      br.close();
    }
    catch(FileNotFoundException e) {
      System.err.println("Nom de fichier '" + nomFichier + "' inconnu.");
      System.exit(0);
    }
    catch (Exception e) {
      System.err.println("Erreur dans le fichier.");
      System.err.println(e.getMessage());
      System.exit(0);
    }
    
    // Enregistrement des valeurs
    int iLig = 0;
    int iCol = 0;
    try {
      br = new BufferedReader(new FileReader(nomFichier));
      String ligne = null;
      
      // Reaching end of file is the only successful exit; the break for an empty line leads to the
      // exception after the loop.
      while (true) {
        // fin de fichier
        if ((ligne = br.readLine()) == null) {
          br.close();
          return;
        }
        
        // séparation de la ligne
        String[] dataLigne = ligne.split(Configuration.CARTE_SEPARATEUR_PRINCIPAL);
        
        // test de ligne vide
        if (dataLigne == null || dataLigne[0].equals("")) {  
          break;
        }
               
        // création des tableaux à la première ligne
        if (iLig == 0) {
          // The first line fixes the width. A shorter later line fails with an index error,
          // reported as invalid counts, and extra fields on a longer line are ignored.
          nbColonnes = dataLigne.length; 
          elements = new int[nbLignes][nbColonnes];
          puissances = new int[nbLignes][nbColonnes];
          longueursMeches = new int[nbLignes][nbColonnes];
        }
        
        // enregistrement des données
        for (iCol = 0; iCol < nbColonnes; iCol++) {
          
          // séparation de la celulle 
          String[] dataCelulle = dataLigne[iCol].split(Configuration.CARTE_SEPARATEUR_SECONDAIRE);
          
          // -- élément --
          String nom = dataCelulle[0];
          
          // test de nom vide
          if(nom.equals("")) {
            // The reader is closed before throwing because the generic catch does not close it.
            br.close();
            throw new Exception("Ligne " + (iLig+1) + ", colonne " + (iCol+1) + ", " 
                   + "pas d'espace après une vigule.");
          }
          
          // test de nom dans la légende
          if(!Initialisation.legendeFichierMatrice.containsKey(nom)) {
            br.close();
            throw new Exception("Ligne " + (iLig+1) + ", colonne " + (iCol+1) + ", le nom '" + nom + "' "
                   + "est inconnu dans la légende.");
          }
          
          // assignation du nom converti en entier dans elements
          elements[iLig][iCol] = Initialisation.legendeFichierMatrice.get(nom);
          
          // -- puissances et longueurs de mèche --
          if (dataCelulle.length > 1) {
            // -1 marks a missing value. With n and f standing for the two numbers, "name" gives
            // power -1 and fuse -1, "name<sep>n" gives n and -1, and "name<sep>n<sep>f" gives n
            // and f.
            puissances[iLig][iCol] = Integer.parseInt(dataCelulle[1]);
            if (dataCelulle.length > 2) {
              longueursMeches[iLig][iCol] = Integer.parseInt(dataCelulle[2]);           
            }
            else {
              longueursMeches[iLig][iCol] = -1;
            }
          }
          else {
            puissances[iLig][iCol] = -1;
            longueursMeches[iLig][iCol] = -1;
          }
        }
        
        iLig++;
      }
      // Reached only through the empty-line break; iLig is that line's 0-based index, so iLig+1
      // names it.
      br.close();
      throw new Exception("La ligne " + (iLig+1) + " est vide.");
    }
    catch (FileNotFoundException e) {
      System.err.println("Erreur dans chargerCarte : ");
      System.err.println("Nom de fichier '" + nomFichier + "' inconnu.");
      System.exit(0);
    }
    catch(IndexOutOfBoundsException e) {
      System.err.println("Erreur dans chargerCarte : ");
      System.err.println("Nombre de lignes ou de colonnes non valide(s).");
      System.exit(0);
    }
    catch(NumberFormatException e) {
      System.err.println("Erreur dans chargerCarte : ");
      // iLig+1 and iCol+1 give the 1-based position of the cell holding the bad number.
      System.err.println("Ligne " + (iLig+1) + ", colonne " + (iCol+1) + ", nombre mal formé ");
      System.err.println(e.getMessage());
      System.exit(0);
    }
    catch (Exception e) {
      System.err.println("Erreur dans chargerCarte :");
      System.err.println(e.getMessage());
      System.exit(0);
    }
  }
  
  /**
   * Getter de <code>elements</code>. 
   * @return <code>elements</code> 2D
   */
  public static int[][] obtenirElements() {
    return elements;
  }

  /**
   * Getter de <code>puissances</code>.
   * @return <code>puissances</code> 2D
   */
  public static int[][] obtenirPuissances() {
    return puissances;
  }
  
  /**
   * Getter de <code>longueursMeches</code>.
   * @return <code>longueursMeches</code> 2D
   */
  public static int[][] obtenirLongueursMeches() {
    return longueursMeches;
  }

  /**
   * Enregistre une carte dans un fichier.
   * <p>
   * Tous les indices de la matrice doivent être définis dans la légende
   * (il y a une exception pour cela).
   * <p> 
   * Aucune puissance ou durée n'est enregistrée ici.
   * <p>
   * Pour chaque ligne de la carte, les noms des éléments, séparés par
   * <code>Configuration.CARTE_SEPARATEUR_PRINCIPAL</code> : le format lu par <code>chargerCarte</code>.
   * @param tab2D
   *        - tableau 2D à enregistrer (<code>tab2D[lig][col]</code>)
   * @param nomFichier
   *        - nom du fichier enregistré
   * @see zenvevo.Initialisation#legendeFichierMatrice
   * @see zenvevo.Initialisation#legendeFichierMatrice_inverse
   * @see zenvevo.Initialisation#chargerLegende()
   */
  public static void enregistrerCarte(int[][] tab2D, String nomFichier) {
    Initialisation.chargerLegende();
    try {
      // The width comes from row 0. Each row is written as names joined by the main separator,
      // with no trailing separator. Reloading with chargerCarte gives -1 power and fuse
      // everywhere, since none are written.
      int nbColonnes = tab2D[0].length;
      
      BufferedWriter bw = new BufferedWriter(new FileWriter(nomFichier));           
      
      for(int lig=0 ; lig < tab2D.length ; lig++) {
        
        for(int col=0 ; col < nbColonnes ; col++) {
          int valeur = tab2D[lig][col];
          // Every matrix value must have a name in the legend, or the program ends.
          if(!Initialisation.legendeFichierMatrice_inverse.containsKey(valeur))
            throw new Exception("L'entier " + valeur + " n'est pas présent dans la légende.");
          if(col > 0)
            bw.write(Configuration.CARTE_SEPARATEUR_PRINCIPAL);
          bw.write(Initialisation.legendeFichierMatrice_inverse.get(valeur));
        }
        bw.write("\n");
      }
      bw.close();
    }
    catch(IOException e) {
      System.err.println("Erreur dans le fichier carte.");
      System.err.println(e.getMessage());
      System.exit(0);
    }
    catch(Exception e) {
      System.err.println("Erreur dans la matrice.");
      System.err.println(e.getMessage());
      System.exit(0);
    }
  }
  
  // Random -----------------------------------------------------------------------------------------------------------------------

  /**
   * Générateur de nombre aléatoire partagé dans tout le programme
   * (sauf pour la détermination des bombes désarmées).
   */
  private static Random rand = new Random();
  
  /**
   * Tirage aléatoire entre 0.0 (inclu) et 1.0 (exclu).
   * @return réel aléatoire entre 0.0 (inclu) et 1.0 (exclu)
   * @see java.util.Random#nextDouble()
   */
  public static double reelAleatoire() {
    return rand.nextDouble();
  }
  
  
  /**
   * Tirage aléatoire d'un nombre <b>entier</b> entre <code>min</code> et
   * <code>max</code>, ces 2 valeurs pouvant être tirées.
   * <br><i>Ex. </i>min=2, max=3, le programme peut retourner soit 2, soit 3.
   * @param min
   *        - valeur minimale pouvant être tirée
   * @param max
   *        - valeur maximale pouvant être tirée
   * @return entier aléatoire entre min et max (<b>inclus</b>)
   * @see java.util.Random#nextInt(int)
   */
  public static int entierAleatoire(int min, int max) {
    // The bound is the size of the inclusive range: min=2, max=3 gives nextInt(2), so 0 or 1, plus
    // 2. max < min makes the bound 0 or negative, and nextInt throws.
    return rand.nextInt(max - min + 1) + min;
  }

  /**
   * Pause dans le programme.
   * @param millisecondes
   *        - {@code >= 0}
   */
  public static void attendre(int millisecondes) {
    // Zero or negative durations return without sleeping. An interrupt ends the pause early.
    if(millisecondes > 0)
      try {
        Thread.sleep(millisecondes);
      } catch (InterruptedException e) {}
  }

  /**
   * Générateur aléatoire dont la graine va permettre de tirer les bombes qui seront désarmées
   * par une décision aléatoire en fonction de <code>Configuration.DESAMORCAGE_TAUX_REUSSITE</code>.
   * <p>
   * Ce Random n'est initialisé qu'une fois chaque fois que l'on relance le programme.
   * @see java.util.Random
   * @see zenvevo.Configuration#DESAMORCAGE_INITIALISATION
   * @see zenvevo.Configuration#DESAMORCAGE_TAUX_REUSSITE
   */
  private static Random randBombesSingleton = null;
  public static boolean desamorcageSuivant() {
    // The generator is created once per run from a fixed seed, separate from rand. The sequence of
    // defuse outcomes therefore repeats from run to run for the same configuration.
    if(randBombesSingleton == null)
      randBombesSingleton = new Random(Configuration.DESAMORCAGE_INITIALISATION);
    // The draw is in [0.0, 1.0), so a rate of 0.3 gives true on about 30% of calls.
    if(randBombesSingleton.nextDouble() <= Configuration.DESAMORCAGE_TAUX_REUSSITE)
      return true;
    return false;
  }
  
}

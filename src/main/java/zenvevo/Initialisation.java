package zenvevo;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * Légende du nom de fichier à une matrice et inversement.
 */
public class Initialisation {

  /**
   * Constructeur privé : classe non instanciable.
   */
  private Initialisation() {
  }
  
  /**
   * Légende pour traduire du nom d'éléments à une matrice.
   * <ul>
   * <li>Clé : <code>String</code> : nom de l'élément (ex. "mur").
   * <li>Valeur : <code>Integer</code> : entier de la matrice correspondant à l'élément (ex. 0).
   * </ul>
   */
  public static Hashtable<String, Integer> legendeFichierMatrice = null;
  
  /**
   * Inverse de <code>legendeFichierMatrice</code>, 
   * c.à.d. pour convertir de l'entier aux noms des éléments
   * (ex. 0 vers "mur").
   * @see #legendeFichierMatrice
   */
  public static Hashtable<Integer, String> legendeFichierMatrice_inverse = null;
  
  /**
   * Légende pour dessiner dans la fenêtre graphique.
   * <ul>
   * <li>Clés : <code>Integer</code> : entiers de la matrice correspondant aux éléments.
   * <li>Valeurs : <code>Image</code> représentant l'élément. Une seule valeur pour chaque clef, c.à.d. qu'une seule représentation
   * possible pour un type d'élément de la matrice.
   * </ul>
   */
  public static Hashtable<Integer, Image> legendeMatriceFenetre = null;

  /**
   * Chargement de la légende.
   * <ul>
   * <li>à partir de <code>Configuration.LEGENDE_FICHIER_CSV</code>;
   * <li>dans <code>Initialisation.legendeFichierMatrice</code>;
   * <li>dans <code>Initialisation.legendeFichierMatrice_inverse</code>;
   * <li>dans <code>Initialisation.legendeMatriceFenetre</code>;
   * </ul>
   * <p>
   * Le format du fichier .csv :
   * <ul>
   * <li>optionnellement : en tête de fichier, des lignes commençant par "code" (ignorées)</li>
   * <li>3 valeurs par ligne, espacées par <code>Configuration.LEGENDE_SEPARATEUR</code> :
   *  <ol>
   *  <li>le nom de l'élément
   *  <li>son entier dans la matrice
   *  <li>le fichier associé (s'il dispose d'une représentation graphique)
   *  </ol>
   * </ul>
   * Tous les champs sont obligatoires et vérifiés. Seul le fichier associé peut ne pas exister,
   * et dans ce cas il y aura un warning sur la sortie d'erreurs (<code>System.err</code>).
   * <p>
   * Quelques remarques :
   * <ul>
   * <li>La légende n'est chargée qu'une seule fois.
   * <li>Chaque élément doit avoir une représentation unique en <code>String</code>, en <code>Integer</code>
   * et un seul fichier.
   * </ul>
   */
  public static void chargerLegende() {
    // Both maps are null only before the first call. Later calls from chargerCarte and
    // enregistrerCarte skip the block, so the file is read a single time.
    if(legendeFichierMatrice == null
        && legendeMatriceFenetre == null) {
      legendeFichierMatrice = new Hashtable<String, Integer>();
      legendeFichierMatrice_inverse = new Hashtable<Integer, String>(); // pour l'enregistrement des cartes
      legendeMatriceFenetre = new Hashtable<Integer, Image>();
      
      try {
        FileReader fr = new FileReader(Configuration.LEGENDE_FICHIER_CSV);
        BufferedReader br = new BufferedReader(fr);
        String ligne = null;
        boolean premiereLigne = true;
        
        while( (ligne = br.readLine()) != null ) {
          // Lines starting with "code" are skipped only before the first data line. A later
          // "code..." line is parsed as data and fails the field checks.
          if(premiereLigne == true) {
            if(ligne.startsWith("code")) {
              continue;
            }
            premiereLigne = false;
          }
          
          // split takes a regular expression and drops trailing empty strings. A line whose third
          // field is empty therefore yields 2 fields and is rejected.
          String[] data = ligne.split(Configuration.LEGENDE_SEPARATEUR);
          if(data.length != 3)
            throw new LegendeException("Chaque ligne doit contenir 3 champs.");
          String nom = data[0];
          int valeur = Integer.parseInt(data[1]);
          // Names and integers are each checked for duplicates, which keeps the two maps exact
          // inverses of each other.
          if(legendeFichierMatrice.containsKey(nom))
            throw new LegendeException("Le nom '" + nom + "' est présent plusieurs fois.");
          legendeFichierMatrice.put(nom, valeur);
          
          if(legendeFichierMatrice_inverse.containsKey(valeur))
            throw new LegendeException("La valeur " + valeur + " est présente plusieurs fois.");
          legendeFichierMatrice_inverse.put(valeur, nom);
          
          // A missing image file only warns. An Image is still stored for the value, so every
          // legend integer has an entry in legendeMatriceFenetre.
          if(!(new File(data[2])).exists()) {
            String msgImage = "Le 3e champ de chaque ligne doit correspondre à un fichier existant. ";
            msgImage += "\nLe fichier '" + data[2] + "' n'est pas valide.";
            
            System.err.println("Warning dans la légende.");
            System.err.println(msgImage);
          }
          legendeMatriceFenetre.put(valeur, new ImageIcon(data[2]).getImage());
        }
        br.close();
      }
      catch(LegendeException e) {
        System.err.println("Erreur dans la légende.");
        System.err.println(e.getMessage());
        // Every legend error ends the program with status 0. Callers never see a partially loaded
        // legend.
        System.exit(0);
      }
      catch(FileNotFoundException e) {
        System.err.println("Erreur dans la légende.");
        System.err.println(e.getMessage());
        System.err.println("--> (re)voir la Configuration");
        System.exit(0);
      }
      catch(NumberFormatException e) {
        System.err.println("Erreur dans la légende.");
        System.err.println("Le 2nd champ de chaque ligne doit être un entier (positif ou négatif).");
        System.err.println(e.getMessage());
        System.exit(0);
      }
      catch(Exception e) {
        System.err.println(e.getMessage());
        System.exit(0);
      }
    }
  }

}

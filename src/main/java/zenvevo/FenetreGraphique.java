package zenvevo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** La fenêtre graphique utilisée par cette API. Non instanciable par l'utilisateur (constructeur privé). */
public class FenetreGraphique extends JFrame {

	// ------------------------------ Membres et méthodes statiques ------------------------------ //
	/** La seule instance autorisée dans le programme ; initialisée par une méthode statique. */
	private static FenetreGraphique laFenetre = null;

	/** Initialise la fenêtre avec la matrice d'entiers (en 2D) "carte", la puissance des capteurs à "null", la longueur de la mèche des capteurs à "null". */
	public static void initialiserFenetre(int[][] carte) {
		// Passes false so that the missing matrices raise no warning.
		initialiserFenetre(carte, null, null, false);
	}

	/** Initialise la fenêtre avec la matrice d'entiers (en 2D) "carte", la puissance des capteurs "puissances", la longueur de la mèche des capteurs "longueursMeches". */
	public static void initialiserFenetre(int[][] carte, int[][] puissances, int[][] longueursMeches) {
		// Passes true: any null matrix here is reported.
		initialiserFenetre(carte, puissances, longueursMeches, true);
	}

	/**
	 * Only the first call builds the window; later calls print a warning and their matrices are
	 * ignored, though the null warnings below still apply to them.
	 */
	private static void initialiserFenetre(int[][] carte, int[][] puissances, int[][] longueursMeches, boolean informationSiNull) {
		if (laFenetre == null) {
			// An empty but non-null carte passes this check and fails in Grille on its first row.
			if (carte == null) {
				System.err.println("Erreur FenetreGraphique. initialiserFenetre impossible, 1ere matrice d'entiers null.");
				// Ends the process with status 0.
				System.exit(0);
			}
			// The legend must be loaded before construction: each Case looks up its image in it.
			Initialisation.chargerLegende();
			// Assigned only after the constructor returns, so static calls made meanwhile still
			// see null.
			laFenetre = new FenetreGraphique(carte, puissances, longueursMeches);
		}
		else
			System.err.println("Warning FenetreGraphique déjà initialisée.");

		// Avertissement si une des deux autres matrices est null alors que "informationSiNull" est vrai.
		if (puissances == null && informationSiNull) 
			System.err.println("Warning matrice des \"vitalités\" null.");
		
		if (longueursMeches == null && informationSiNull) 
			System.err.println("Warning matrice des \"longueursMeches\" null.");
	}

	/** Rafraichit le contenu de la case "Matrice Graphique" correspondant à l'élément stocké dans la matrice des éléments (1ere matrice). */
	public static void rafraichirElement(int indexLigne, int indexColonne) {
		// Every static wrapper swallows its errors: before initialisation laFenetre is null and
		// the NullPointerException lands in the generic catch, so callers only see a warning on
		// the error stream.
		try {
			laFenetre._rafraichirCase(indexLigne, indexColonne);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			// Raised for indices outside the grid, negative ones included.
			System.err.println("Warning FenetreGraphique, rafraichirCase impossible. index non valide(s).");
			System.err.println(e.getMessage());
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, rafraichirCase impossible.");
			System.err.println(e.getMessage());
		}
	}

	/** Modifie le message en bas de la fenêtre graphique par "message". */
	public static void modifierMessageBas(String message) {
		try {
			// _modifierMessageBas adds two leading spaces to the message.
			laFenetre._modifierMessageBas(message);
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, modifierMessageBas impossible." );
			System.err.println(e.getMessage());
		}
	}

	/** Modifie le message en droite de la fenêtre graphique par "message". */
	public static void modifierMessageDroite(String message) {
		try {
			laFenetre._modifierMessageDroite(message);
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, modifierMessageDroite impossible." );
			System.err.println(e.getMessage());
		}
	}

	/** Permet au clic souris d'être analysé si "activation" est vrai, sinon ne l'est pas. */
	public static void activerClicSouris(boolean activation) {
		try {
			// Only the flag changes; the stored indices stay as they were.
			laFenetre._activerEcouteSouris(activation);
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, activerClicSouris impossible." );
			System.err.println(e.getMessage());
		}
	}

	/** Index de clic souris par défaut ; valeur non valide. */
	private static int CLIC_SOURIS_INDEX_DEFAUT = -1;

	/** Retourne l'index de la dernière ligne pour indiquer sur quelle case l'utilisateur a cliqué. */
	public static int dernierIndexLigneClicSouris() {
		// Stays -1 when the window is not initialised.
		int index = CLIC_SOURIS_INDEX_DEFAUT;
		try {
			// Written by the cell listeners: the last cell clicked while listening was on, or -1.
			index = laFenetre._dernierIndexLigneClicSouris;
		} catch (Exception e) {
			System.err.println("Warning FenetreGraphique, dernierIndexLigneClicSouris impossible." );
			System.err.println(e.getMessage());
		}
		return index;
	}

	/** Retourne l'index de la dernière colonne pour indiquer sur quelle case l'utilisateur a cliqué. */
	public static int dernierIndexColonneClicSouris() {
		int index = CLIC_SOURIS_INDEX_DEFAUT;
		try {
			index = laFenetre._dernierIndexColonneClicSouris;
		} catch (Exception e) {
			System.err.println("Warning FenetreGraphique, dernierIndexColonneClicSouris impossible." );
			System.err.println(e.getMessage());
		}
		return index;
	}

	/** Crée un encadré autour de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne" ;
	  * La bordure de l'encadré a une épaisseur "epaisseur" et une couleur "couleur". */
	public static void encadrerElement(int indexLigne, int indexColonne, Couleur couleur, int epaisseur) {
		// Rejected here, so this path never reaches the clamping to 0 in Case.mettreContour.
		if (epaisseur <= 0) {
			System.err.println("Warning FenetreGraphique, encadrerElement impossible. epaisseur <= 0.");
		}
		else {
			try {
				laFenetre._encadrerElement(indexLigne, indexColonne, couleur, epaisseur);
			}
			catch (ArrayIndexOutOfBoundsException e) {
				System.err.println("Warning FenetreGraphique. encadrerElement impossible. index non valide(s).");
				System.err.println(e.getMessage());
			}
			catch (Exception e) {
				System.err.println("Warning FenetreGraphique, encadrerElement impossible.");
				System.err.println(e.getMessage());
			}
		}
	}

	/** Supprime l'encadré (s'il existe) autour de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne". */
	public static void supprimerCadreElement(int indexLigne, int indexColonne) {
		try {
			laFenetre._supprimerCadreElement(indexLigne, indexColonne);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Warning FenetreGraphique. supprimerCadreElement impossible. index non valide(s).");
			System.err.println(e.getMessage());
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, supprimerCadreElement impossible.");
			System.err.println(e.getMessage());
		}
	}

	/** Met la couleur "couleur" de fond de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne". */
	public static void mettreCouleurFond(int indexLigne, int indexColonne, Couleur couleur) {
		try {
			laFenetre._mettreCouleurFond(indexLigne, indexColonne, couleur);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Warning FenetreGraphique. mettreCouleurFond impossible. index non valide(s).");
			System.err.println(e.getMessage());
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, mettreCouleurFond impossible.");
			System.err.println(e.getMessage());
		}
	}

	/** Supprime la couleur de fond (s'il existe) de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne". */
	public static void supprimerCouleurFond(int indexLigne, int indexColonne) {
		try {
			laFenetre._supprimerCouleurFond(indexLigne, indexColonne);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Warning FenetreGraphique. supprimerCouleurFond impossible. index non valide(s).");
			System.err.println(e.getMessage());
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, supprimerCouleurFond impossible.");
			System.err.println(e.getMessage());
		}
	}

	/** Crée une "pop up" dans la fenêtre avec le message "message" en son centre. */
	public static void messagePopUp(String message) {
		try {
			// Modal: blocks the caller until closed. With laFenetre null, JOptionPane uses a
			// default frame instead of this window.
			JOptionPane.showMessageDialog(laFenetre, message, "Information", JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception e) {
			System.err.println("Warning FenetreGraphique, messagePopUp impossible." );
			System.err.println(e.getMessage());
		}
	}
	// ------------------------------------------------------------------------------------------- //

	// ------------------------------------- Membres d'objet ------------------------------------- //
	/** La matrice des éléments ; ne peut être null. */
	private int[][] elements;
	
	/** La matrice des puissances ; peut être null. */
	private int[][] puissances;

	/** La matrice des longueurs de mèches ; peut être null. */
	private int[][] longueursMeches;
	
	/** La grille affichée dans la fenêtre. Constituée de "Cellules Graphiques" (CG). */
	private Grille grille;

	/** Les coordonnées associées au dernier clic de la souris, mises à jour lors d'un clic. */
	private JLabel coordonneeSouris;

	/** La grille de cases en 2D ; permet d'accéder aux cases dans le but de rafraichir les cases graphiques. */
	private Case[][] cases;

	/** Le "JTextArea" contenant le message en droite à modifier. */
	private JTextArea messageDroite;

	/** Le "JLabel" contenant le message en bas à modifier. */
	private JLabel messageBas;

	/** Indique si l'écoute du clic souris sur la fenêtre graphique elle-même est activée. */
	private boolean ecouteSourisActive;

	/** Index de la dernière ligne sur laquelle l'utilisateur a cliqué. */
	private int _dernierIndexLigneClicSouris;

	/** Index de la dernière colonne sur laquelle l'utilisateur a cliqué. */
	private int _dernierIndexColonneClicSouris;
	// ------------------------------------------------------------------------------------------- //

	// ------------------------ Constructeur, getters, setters et méthodes ------------------------ //
	/** Constructeur de "Fenetre Matrice Graphique" (FMG). */
	private FenetreGraphique(int[][] elements, int[][] puissances, int[][] longueursMeches) {
		// Constructeur de la classe (hérité de "JFrame").
		super(Configuration.TITRE);
		
		// Position de la fenêtre sur l'écran utilisateur.
		setLocation(Configuration.DECALAGE_GAUCHE, Configuration.DECALAGE_HAUT);
		
		// Stored by reference, not copied: must be set before Grille below reads them through the
		// getters, and later caller changes appear in a cell only after rafraichirElement.
		this.elements = elements;
		this.puissances = puissances;
		this.longueursMeches = longueursMeches;
		
		// Label mis à jour lors d'un clic souris sur une case.
		coordonneeSouris = new JLabel("");

		// Création de la grille.
		grille = new Grille(this, coordonneeSouris);
		
		// Partie droite contenant le logo et des informations éventuelles.
		JPanel panelDroite = new JPanel();
		// Height 0 is fine: BorderLayout.EAST keeps the preferred width and stretches the height.
		panelDroite.setPreferredSize(new Dimension(Configuration.LARGEUR_INFORMATION_DROITE, 0));
		panelDroite.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel logo = new JLabel(new ImageIcon(Configuration.IMAGE_LOGO));

		JPanel panelMessageDroite = new JPanel();
		messageDroite = new JTextArea();
		messageDroite.setEditable(false);
		panelMessageDroite.add(messageDroite);

		panelDroite.add(logo);
		panelDroite.add(panelMessageDroite);

		// Message en bas de la fenêtre contenant des informations éventuelles.
		messageBas = new JLabel();
		// BorderLayout.SOUTH keeps this preferred height and stretches the width.
		messageBas.setPreferredSize(new Dimension(0, Configuration.HAUTEUR_INFORMATION_BAS));
		
		// Ajout au conteneur de la grille, de la partie en droite et du message en bas.
		getContentPane().add(grille, BorderLayout.CENTER);
		// The grid takes the center, so it receives whatever space the side and bottom parts leave
		// when the frame is resized.
		getContentPane().add(panelDroite, BorderLayout.EAST);
		getContentPane().add(messageBas, BorderLayout.SOUTH);
		
		// Ajustement de la taille de la fenêtre en fonction de la taille de la grille et des labels.
		setSize(
			grille.getPreferredSize().width + panelDroite.getPreferredSize().width + Configuration.AJUSTEMENT_LARGEUR, 
			grille.getPreferredSize().height + messageBas.getPreferredSize().height + Configuration.AJUSTEMENT_HAUTEUR
		);
		// The size above is only the initial one; a grid 572 wide, a 200 wide panel and an
		// adjustment of 20 give a 792 wide frame.
		setResizable(true);
		
		// La fermeture de la fenêtre entraine la fin du processus.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// Affichage de la fenêtre.
		setVisible(true);

		_dernierIndexLigneClicSouris = CLIC_SOURIS_INDEX_DEFAUT;
		_dernierIndexColonneClicSouris = CLIC_SOURIS_INDEX_DEFAUT;

		// Ecouteur des clics souris sur le panneau de la fenêtre graphique.
		addMouseListener(
			new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Clicks that reach the frame itself rather than a cell reset both indices,
					// whether or not listening is on.
					_dernierIndexLigneClicSouris = CLIC_SOURIS_INDEX_DEFAUT;
					_dernierIndexColonneClicSouris = CLIC_SOURIS_INDEX_DEFAUT;
	
					// Shows (-1, -1).
					coordonneeSouris.setText("(" + CLIC_SOURIS_INDEX_DEFAUT + ", " + CLIC_SOURIS_INDEX_DEFAUT + ")");
				}
			}
		);
	}
	
	/** Retourne la matrice des éléments de cette "FMG". */
	public int[][] getElements() { return elements; }

	/** Retourne la matrice des puissances de cette "FMG". */
	public int[][] getPuissances() { return puissances; }
	
	/** Retourne la matrice des longueurs de mèches de cette "FMG". */
	public int[][] getLongueursMeches() { return longueursMeches; }

	/** Détermine la grille de cases en 2D ; permet d'accéder aux cases dans le but de rafraichir les cases graphiques. */
	public void setCases(Case[][] cases) { this.cases = cases; }

	/** Crée un encadré autour de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne" ;
	  * La bordure de l'encadré a une épaisseur "epaisseur" et une couleur "couleur". */
	private void _encadrerElement(int indexLigne, int indexColonne, Couleur couleur, int epaisseur) {
		cases[indexLigne][indexColonne].mettreContour(couleur, epaisseur);
	}

	/** Supprime l'encadré (s'il existe) autour de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne". */
	private void _supprimerCadreElement(int indexLigne, int indexColonne) {
		cases[indexLigne][indexColonne].supprimerContour();
	}

	/** Met la couleur "couleur" de fond de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne". */
	private void _mettreCouleurFond(int indexLigne, int indexColonne, Couleur couleur) {
		cases[indexLigne][indexColonne].mettreCouleurFond(couleur);
	}

	/** Supprime la couleur de fond (s'il existe) de la case de la matrice 2D graphique correspondant à l'élément de la 1ere matrice aux index "indexLigne" et "indexColonne". */
	private void _supprimerCouleurFond(int indexLigne, int indexColonne) {
		cases[indexLigne][indexColonne].supprimerCouleurFond();
	}

	/** Modifie le contenu de la "FMG" à la ligne "indexLigne" et à la colonne "indexColonne" avec le contenu localisé dans la matrice des éléments. */
	private void _rafraichirCase(int indexLigne, int indexColonne) { grille.rafraichirCase(indexLigne, indexColonne); }

	/** Modifie le texte du "JTextArea" par "message". */
	private void _modifierMessageDroite(String message) { messageDroite.setText(message); }

	/** Modifie le texte du "JLabel" par "message". */
	private void _modifierMessageBas(String message) { messageBas.setText("  " + message); }

	/** Permet de savoir si l'écoute du clic souris sur la fenêtre est activée. */
	public boolean ecouteSourisEstActive() { return ecouteSourisActive; }

	/** Permet au clic souris d'être analysé si "activer" est vrai, sinon ne l'est pas. */
	private void _activerEcouteSouris(boolean activer) { ecouteSourisActive = activer; }

	/** Permet de stocker l'index de la dernière ligne sur laquelle l'utilisateur a cliqué (à usage interne). */
	public void setDernierIndexLigneClicSouris(int indexLigne) { _dernierIndexLigneClicSouris = indexLigne; }

	/** Permet de stocker l'index de la dernière colonne sur laquelle l'utilisateur a cliqué (à usage interne). */
	public void setDernierIndexColonneClicSouris(int indexColonne) { _dernierIndexColonneClicSouris = indexColonne; }

	// ------------------------------------------------------------------------------------------- //
}

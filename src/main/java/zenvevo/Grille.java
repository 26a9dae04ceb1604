package zenvevo;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Grille initialisée à partir de la matrice d'entiers 2D principale. Au sein de cette grille, chaque cellule graphique (CG) représente une case de la matrice d'entiers 2D. */
class Grille extends JPanel {

	// ------------------------------------- Membres d'objet ------------------------------------- //
	/** La matrice des éléments (en 2D) ; ne peut être null. */
	private int[][] elements;

	/** La matrice des puissances ; peut être null. */
	private int[][] puissances;

	/** La matrice des longueurs de mèches ; peut être null. */
	private int[][] longueursMeches;
	
	/** Le tableau des cases graphiques. */
	private Case[][] cases;
	// ------------------------------------------------------------------------------------------- //

	// ------------------------ Constructeur, getters, setters et méthodes ------------------------ //
	/** Constructeur de grille. */
	public Grille(FenetreGraphique fenetre, JLabel coordonneeSouris) {
		// Constructeur de la classe (hérité de "JPanel").
		super();
		
		// Récupération de la matrice initiale.
		elements = fenetre.getElements();
		// May be null; rafraichirCase checks before each use.
		puissances = fenetre.getPuissances();
		longueursMeches = fenetre.getLongueursMeches();

		// Récupération du nombre de lignes et de colonnes de la grille.
		int nbLignes = elements.length;
		// Column count comes from row 0: an empty matrix throws here, and a shorter later row
		// throws when its cells are built.
		int nbColonnes = elements[0].length;
		
		// Création du conteneur des cases.
		cases = new Case[nbLignes][nbColonnes];
		
		// Le tableau de cases est transmis à la fenêtre ; elle peut ainsi agir sur les cases graphiques.
		fenetre.setCases(cases);
		
		// Création du conteneur en forme de grille, avec une ligne et une colonne supplémentaires pour les index.
		setLayout(new GridLayout(nbLignes+1, nbColonnes+1, Configuration.ESPACEMENT_ENTRE_COLONNES, Configuration.ESPACEMENT_ENTRE_LIGNES));

		// La toute première case de la 1ere ligne contient le JLabel des coordonnées de la souris.
		add(coordonneeSouris);

		// Les autres cases du haut contiennent les index de colonne.
		for (int c = 0 ; c < nbColonnes ; c++) {
			JLabel labelNumeroColonne = new JLabel(Integer.toString(c), SwingConstants.CENTER);
			// The grid fills row by row in add order, so the corner label, these headers, then
			// each row's index label and cells must be added exactly in this sequence.
			add(labelNumeroColonne);
		}

		// Les lignes suivantes contiennent les CG.
		for (int l = 0 ; l < nbLignes ; l++) {
			
			// Première cellule graphique de la ligne : son index.
			JLabel labelNumeroLigne = new JLabel(Integer.toString(l), SwingConstants.CENTER);
			add(labelNumeroLigne);
			
			// Puis nbColonnes CG représentant chacun un élément.
			for (int c = 0 ; c < nbColonnes ; c++) {
				// The cell reads the power and fuse matrices from the window, the same arrays held
				// here.
				Case uneCase = new Case(elements[l][c], l, c, fenetre, coordonneeSouris);
				cases[l][c] = uneCase;
				add(uneCase);
			}
		}

		// Définition de la taille préférée de ce panneau (détermine la taille de la fenetre).
		setPreferredSize(new Dimension(
			(Configuration.IMAGE_TAILLE+Configuration.ESPACEMENT_ENTRE_COLONNES)*(nbColonnes+1),
			(Configuration.IMAGE_TAILLE+Configuration.ESPACEMENT_ENTRE_LIGNES)*(nbLignes+1)
		));
	}

	/** Modifie le contenu de la grille à la ligne "ligne" et à la colonne "colonne" avec le contenu localisé dans la matrice des éléments. */
	public void rafraichirCase(int ligne, int colonne) {
		// Re-reads the shared matrices, so it shows their current content; a null power or fuse
		// matrix leaves that label untouched.
		cases[ligne][colonne].modifierImage(elements[ligne][colonne]);
		
		if(puissances != null)
			cases[ligne][colonne].definirTextePuissance(puissances[ligne][colonne]);
		
		if(longueursMeches != null)
			cases[ligne][colonne].definirTexteLongueurMeche(longueursMeches[ligne][colonne]);
	}
	// ------------------------------------------------------------------------------------------- //
}

package zenvevo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * One grid cell: the image for an element code, with power top left and fuse length bottom right
 * drawn over it.
 */
class Case extends JPanel {

	// ------------------------------ Membres et méthodes statiques ------------------------------ //
	/** La couleur de fond de la case par défaut. */
	private static final Color COULEUR_BACKGROUND_DEFAULT = Color.WHITE;

	/** L'image affichée lorsque la case est inconnue. */
	private static final Image IMAGE_INCONNUE = new ImageIcon(Configuration.IMAGE_INCONNUE).getImage();
	// ------------------------------------------------------------------------------------------- //

	// ------------------------------------- Membres d'objet ------------------------------------- //
	/** L'image actuelle affichée par cette case. */
	private Image imageActuelle;

	/** Le label graphique contenant l'image. */
	private JLabel labelImage;

	/** Le label graphique contenant la puissance. */
	private JLabel labelPuissance;

	/** Le label graphique contenant la longueur de mèche. */
	private JLabel labelLongueurMeche;
	// ------------------------------------------------------------------------------------------- //

	// ------------------------ Constructeur, getters, setters et méthodes ------------------------ //
	/** Constructeur de "Cellule Matrice Graphique" (CMG). */
	public Case(int codeCase, int indexLigne, int indexColonne, FenetreGraphique fenetre, JLabel coordonneeSouris) {
		// Les labels graphiques de puissance et de longueur de mèche sont sur la même case (superposition).
		setLayout(new OverlayLayout(this));
		// Only a starting size; the grid's GridLayout sets the real bounds.
		setSize(Configuration.IMAGE_TAILLE, Configuration.IMAGE_TAILLE);

		// Both labels start empty and stay so when their matrix is null.
		String texte = "";
		// Inclusion des quatre labels dans une grille vide.
		int[][] puissances = fenetre.getPuissances();
		int[][] longueursMeches = fenetre.getLongueursMeches();
	
		JPanel panelValeurs = new JPanel();
		// Filled row by row in the add order below, so the two values land in opposite corners.
		panelValeurs.setLayout(new GridLayout(2, 2));
		panelValeurs.setOpaque(false);
			
		// Utilisation de la matrice des "puissances".
		labelPuissance = new JLabel(texte, SwingConstants.LEFT);
		if (puissances != null) {
			// Needs labelPuissance already built; indices outside this matrix throw from the
			// constructor.
			int valeur = puissances[indexLigne][indexColonne];
			definirTextePuissance(valeur);
		}
		
		labelPuissance.setForeground(couleurGraphique(Configuration.CELLULE_TEXTE_COULEUR_PUISSANCE));
		labelPuissance.setFont(new Font("SansSerif", Font.BOLD, Configuration.CELLULE_TEXTE_TAILLE_POLICE));
		
		// Utilisation de la matrice des "longueursMeches".
		labelLongueurMeche = new JLabel(texte, SwingConstants.RIGHT);
		if (longueursMeches != null) {
			int valeur = longueursMeches[indexLigne][indexColonne];
			definirTexteLongueurMeche(valeur);
		}
		
		labelLongueurMeche.setForeground(couleurGraphique(Configuration.CELLULE_TEXTE_COULEUR_MECHE));
		labelLongueurMeche.setFont(new Font("SansSerif", Font.BOLD, Configuration.CELLULE_TEXTE_TAILLE_POLICE));

		panelValeurs.add(labelPuissance);
		panelValeurs.add(new JLabel());
		panelValeurs.add(new JLabel());
		panelValeurs.add(labelLongueurMeche);
		
		// Added first: under OverlayLayout the child at index 0 paints on top, so the values stay
		// visible over the opaque image label.
		add(panelValeurs);
		
		// Label graphique contenant l'image, avec un fond blanc par défaut.
		labelImage = new JLabel();
		labelImage.setBackground(COULEUR_BACKGROUND_DEFAULT);
		// Must follow the creation of labelImage, which it fills.
		modifierImage(codeCase);
		// Opaque so that the background colour set by mettreCouleurFond is painted.
		labelImage.setOpaque(true);
		labelImage.setAlignmentX(Component.CENTER_ALIGNMENT);
		labelImage.setAlignmentY(Component.CENTER_ALIGNMENT);

		add(labelImage);
		
		addMouseListener(
			new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// When listening is off, the label is cleared and the stored indices are kept.
					if (fenetre.ecouteSourisEstActive()) {	
						fenetre.setDernierIndexLigneClicSouris(indexLigne);
						fenetre.setDernierIndexColonneClicSouris(indexColonne);
		
						coordonneeSouris.setText("(" + indexLigne + ", " + indexColonne + ")");
					}
					else {
						coordonneeSouris.setText("");
					}
				}
			}
		);
	}

	/** Modifie l'image à afficher grâce au code de case "codeCase".
	  * Si l'image associée à "codeCase" n'existe pas, l'image "inconnue" est utilisée. */
	public void modifierImage(int codeCase) {
		// Codes absent from the legend fall back to the unknown image.
		if (Initialisation.legendeMatriceFenetre.containsKey(codeCase)) 
			imageActuelle = Initialisation.legendeMatriceFenetre.get(codeCase);
		
		else 
			imageActuelle = IMAGE_INCONNUE;
		
		// Rescaled to IMAGE_TAILLE square on every call.
		labelImage.setIcon(new ImageIcon(imageActuelle.getScaledInstance(Configuration.IMAGE_TAILLE, Configuration.IMAGE_TAILLE, Image.SCALE_DEFAULT)));
		repaint();
	}

	/** Affiche la puissance "valeur" dans la case (une valeur négative n'est affichée que si la configuration le permet). */
	public void definirTextePuissance(int valeur) {
		String texte = "";
		// With the flag off, -3 gives an empty label; zero and positives always show.
		if (valeur >= 0 || Configuration.CELLULE_TEXTE_AFFICHER_SI_VALEUR_NEGATIVE) 
			texte = String.valueOf(valeur);
	
		labelPuissance.setText(texte);
	}

	/** Affiche la longueur de mèche "valeur" dans la case (une valeur négative n'est affichée que si la configuration le permet). */
	public void definirTexteLongueurMeche(int valeur) {
		String texte = "";
		if (valeur >= 0 || Configuration.CELLULE_TEXTE_AFFICHER_SI_VALEUR_NEGATIVE) 
			texte = String.valueOf(valeur);
			
		labelLongueurMeche.setText(texte);
	}

	/** Modifie la couleur de fond par "couleur" (ne peut être null). */
	public void mettreCouleurFond(Couleur couleur) {
		Color c = couleurGraphique(couleur);
		
		labelImage.setBackground(c);
		repaint();
	}

	/** Supprime la couleur de fond (s'il y en a une). */
	public void supprimerCouleurFond() {
		labelImage.setBackground(COULEUR_BACKGROUND_DEFAULT);
		repaint();
	}

	/** Donne la couleur graphique correspondant à la "couleur" en français spécifiée en paramètre (ne peut être "null"). */
	private static Color couleurGraphique(Couleur couleur) {
		Color c = null;
		// A null colour throws NullPointerException here; NOIR falls to black by default.
		switch (couleur) {
			case ROUGE :
				c = Color.RED;
				break;
			case VERT :
				c = Color.GREEN;
				break;
			case JAUNE :
				c = Color.YELLOW;
				break;
			case BLEU :
				c = Color.BLUE;
				break;
			case VIOLET :
				c = Color.MAGENTA;
				break;
			case CYAN :
				c = Color.CYAN;
				break;
			case ORANGE :
				c = Color.ORANGE;
				break;
			case ROSE :
				c = Color.PINK;
				break;
			case BLANC :
				c = Color.white;
				break;
			default :
				c = Color.BLACK;
		}
		return c;
	}

	/** Encadre la case avec une bordure de couleur "couleur" ou modifie l'épaisseur du contour déjà présent. L'épaisseur ne peut être négative (si elle l'est, la bordure a une épaisseur nulle). */
	public void mettreContour(Couleur couleur, int epaisseur) {
		Color c = couleurGraphique(couleur);
		// Zero and negatives become 0: a border that draws nothing but still replaces the old one.
		if (epaisseur <= 0)
			epaisseur = 0;
			
		setBorder(new LineBorder(c, epaisseur));
		repaint();
	}

	/** Supprime le contour présent sur la case s'il y en a un. */
	public void supprimerContour() {
		setBorder(null);
		repaint();
	}

	/** Rendu graphique de cette "CMG" (Cellule de Matrice Graphique). */
	@Override protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (imageActuelle != null)
			g.drawImage(imageActuelle, 0, 0, Configuration.IMAGE_TAILLE, Configuration.IMAGE_TAILLE, this);
	}
	// ------------------------------------------------------------------------------------------- //
}

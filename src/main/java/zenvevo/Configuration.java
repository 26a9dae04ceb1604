package zenvevo;

/** Configuration de la fenêtre graphique, de la légende, des cartes et des désamorçages. Non instanciable (constructeur privé). */
public class Configuration {

	private Configuration() {
		// Ne fait rien
	}

	// ------------------------------------------ Fenêtre ----------------------------------------- //
	/** Le titre de la fenêtre graphique. */
	public static final String TITRE = "Zenvevo";

	/** La position de la fenêtre sur l'écran : décalage depuis la gauche (en pixels). */
	public static final int DECALAGE_GAUCHE = 50;

	/** La position de la fenêtre sur l'écran : décalage depuis le haut (en pixels). */
	public static final int DECALAGE_HAUT = 50;

	/** La largeur de la partie droite contenant le logo et le message (en pixels). */
	public static final int LARGEUR_INFORMATION_DROITE = 220;

	/** La hauteur du message en bas de la fenêtre (en pixels). */
	public static final int HAUTEUR_INFORMATION_BAS = 30;

	/** L'ajustement de la largeur de la fenêtre (bords ; en pixels). */
	public static final int AJUSTEMENT_LARGEUR = 20;

	/** L'ajustement de la hauteur de la fenêtre (barre de titre et bords ; en pixels). */
	public static final int AJUSTEMENT_HAUTEUR = 40;

	/** Le chemin de l'image du logo affiché en droite. */
	public static final String IMAGE_LOGO = "ressources/images/logo.png";
	// -------------------------------------------------------------------------------------------- //

	// ------------------------------------------ Cases ------------------------------------------- //
	/** Le chemin de l'image affichée pour un code absent de la légende. */
	public static final String IMAGE_INCONNUE = "ressources/images/inconnue.png";

	/** La taille du côté d'une case (en pixels). */
	public static final int IMAGE_TAILLE = 48;

	/** L'espacement entre deux colonnes de la grille (en pixels). */
	public static final int ESPACEMENT_ENTRE_COLONNES = 2;

	/** L'espacement entre deux lignes de la grille (en pixels). */
	public static final int ESPACEMENT_ENTRE_LIGNES = 2;

	/** La couleur du texte de la puissance. */
	public static final Couleur CELLULE_TEXTE_COULEUR_PUISSANCE = Couleur.ROUGE;

	/** La couleur du texte de la longueur de mèche. */
	public static final Couleur CELLULE_TEXTE_COULEUR_MECHE = Couleur.BLEU;

	/** La taille de la police des textes d'une case. */
	public static final int CELLULE_TEXTE_TAILLE_POLICE = 14;

	/** Indique si une valeur négative (-1 : pas de puissance ou de mèche) est écrite sur la case. */
	public static final boolean CELLULE_TEXTE_AFFICHER_SI_VALEUR_NEGATIVE = false;
	// -------------------------------------------------------------------------------------------- //

	// ------------------------------------- Légende et cartes ------------------------------------ //
	/** Le chemin du fichier .csv de la légende. */
	public static final String LEGENDE_FICHIER_CSV = "ressources/legende.csv";

	/** Le séparateur des champs d'une ligne de la légende. */
	public static final String LEGENDE_SEPARATEUR = ",";

	/** Le séparateur des cases d'une ligne de carte. */
	public static final String CARTE_SEPARATEUR_PRINCIPAL = ",";

	/** Le séparateur des champs d'une case (nom, puissance, longueur de mèche). */
	public static final String CARTE_SEPARATEUR_SECONDAIRE = " ";
	// -------------------------------------------------------------------------------------------- //

	// ---------------------------------------- Désamorçage --------------------------------------- //
	/** La graine du générateur des désamorçages. */
	public static final long DESAMORCAGE_INITIALISATION = 2026;

	/** Le taux de réussite d'un désamorçage (entre 0 et 1). */
	public static final double DESAMORCAGE_TAUX_REUSSITE = 0.5;
	// -------------------------------------------------------------------------------------------- //
}

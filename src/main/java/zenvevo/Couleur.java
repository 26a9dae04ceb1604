package zenvevo;

// Liste des couleurs disponibles.
public enum Couleur{
	ROUGE,
	VERT,
	JAUNE,
	BLEU,
	VIOLET,
	CYAN,
	ORANGE,
	ROSE,
	BLANC,
	/**
	 * No explicit case in Case's mapping; the default gives black.
	 */
	NOIR
}

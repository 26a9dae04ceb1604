package zenvevo;

import java.util.Scanner;

/** Classe utilitaire permettant de vider la console et de récupérer des valeurs tapées au clavier. */
public class Console {

	/**
	 * Static methods only.
	 */
	private Console() {
		// Ne fait rien
	}

	// ------------------------------------------ Membre ------------------------------------------ //
	/** Pour la lecture des entrées au clavier (entiers, réels, booléens et chaînes). */
	private static Scanner scanner = new Scanner(System.in);
	// -------------------------------------------------------------------------------------------- //

	// ---------------------------------------- Méthodes ------------------------------------------ //
	/** Permet de récupérer un "entier" depuis le clavier et de "vider" le buffer de lecture. */
	public static int saisirEntier() {
		int entier = 0;
		try {
			entier = scanner.nextInt();
			// Consumes the rest of the line so a following saisirChaine does not return it.
			scanner.nextLine();
		} catch (Exception e) {
			// On bad input the result stays 0 and the offending line is discarded; Scanner keeps
			// an unmatched token, so skipping this would make every later read fail on it.
			System.err.println("Warning Console, lireEntier impossible." );
			if (scanner.hasNextLine())
				scanner.nextLine();
		}
		return entier;
	}

	/** Permet de récupérer un "réel" depuis le clavier et de "vider" le buffer de lecture. */
	public static double saisirReel() {
		double reel = 0;
		try {
			reel = scanner.nextDouble();
			scanner.nextLine();
		} catch (Exception e) {
			System.err.println("Warning Console, lireReel impossible." );
			if (scanner.hasNextLine())
				scanner.nextLine();
		}
		return reel;
	}
	
	/** Permet de récupérer un "booléen" (true/false) depuis le clavier et de "vider" le buffer de lecture. */
	public static boolean saisirBooleen() {
		boolean bool = false;
		try {
			bool = scanner.nextBoolean();
			scanner.nextLine();
		} catch (Exception e) {
			System.err.println("Warning Console, lireBooleen impossible." );
			if (scanner.hasNextLine())
				scanner.nextLine();
		}
		return bool;
	}

	/** Permet de récupérer une chaîne de caractères depuis le clavier. */
	public static String saisirChaine() {
		return scanner.nextLine();
	}

	/** Appui sur la touche Entrée du clavier. */
	public static void appuyerSurEntrer() {
		saisirChaine();
	}

	/** Vide le contenu affiché en console. */
	public static void effacerContenu() {
		System.out.println();
		// ANSI sequence: cursor home, then clear screen; terminals without ANSI print it as text.
		System.out.print("\033[H\033[2J");
	}
	// -------------------------------------------------------------------------------------------- //
}

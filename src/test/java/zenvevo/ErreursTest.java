/*
 * Checks that each faulty legend or map makes Outils.chargerCarte end the process with a message
 * on standard error. Each case runs Appelant in a child JVM whose working directory is a temporary
 * folder, so the relative legend path resolves to the legend written there.
 */
package zenvevo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les erreurs de légende et de carte terminent le programme (System.exit) : vues depuis une autre JVM. */
class ErreursTest {

	/** Le petit programme appelant, lancé dans la JVM fille. */
	static class Appelant {
		public static void main(String[] args) {
			Outils.chargerCarte(args[0]);
			System.out.println("fin");
		}
	}

	@TempDir
	Path dossier;

	/**
	 * A valid legend with codes 0 and 1, used by the cases that test only the map.
	 */
	private static final String LEGENDE = "mur,0,mur.png\nvide,1,vide.png\n";

	@Test
	void legendeOuCarteNonValideTermineLeProgramme() throws Exception {
		verifier("mur,0\n", "mur", "Chaque ligne doit contenir 3 champs.");
		verifier("mur,0,a\nmur,1,b\n", "mur", "Le nom 'mur' est présent plusieurs fois.");
		// The map holds only "mur", a name each of these legends defines, so in the first four
		// cases the legend alone is at fault.
		verifier("mur,0,a\nvide,0,b\n", "mur", "La valeur 0 est présente plusieurs fois.");
		verifier("mur,zero,a\n", "mur", "Le 2nd champ de chaque ligne doit être un entier");
		verifier(LEGENDE, "mur,porte\n", "le nom 'porte' est inconnu dans la légende.");
		verifier(LEGENDE, "mur, vide\n", "pas d'espace après une vigule.");
		verifier(LEGENDE, "mur\n\nmur\n", "La ligne 2 est vide.");
		verifier(LEGENDE, "mur 3x\n", "Ligne 1, colonne 1, nombre mal formé");
		verifier(LEGENDE, "mur,vide\nmur\n", "Nombre de lignes ou de colonnes non valide(s).");
		// Null writes no map file, so the load fails on the missing carte.txt.
		verifier(LEGENDE, null, "Nom de fichier 'carte.txt' inconnu.");
	}

	/** Lance l'appelant dans "dossier" avec la légende et la carte données (null : pas de fichier carte). */
	private void verifier(String legende, String carte, String erreurAttendue) throws Exception {
		Files.createDirectories(dossier.resolve("ressources"));
		Files.writeString(dossier.resolve(Configuration.LEGENDE_FICHIER_CSV), legende);
		// Removing the previous map keeps the null case from reading a file left by an earlier
		// case.
		Files.deleteIfExists(dossier.resolve("carte.txt"));
		if (carte != null)
			Files.writeString(dossier.resolve("carte.txt"), carte);

		// Same java executable and class path as this JVM, so the nested Appelant and the zenvevo
		// classes are found.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), Appelant.class.getName(), "carte.txt")
				.directory(dossier.toFile()).start();
		String sortie = new String(p.getInputStream().readAllBytes());
		String erreurs = new String(p.getErrorStream().readAllBytes());
		p.waitFor();

		assertTrue(erreurs.contains(erreurAttendue), erreurs);
		// Without "fin" on standard output, chargerCarte never returned to Appelant.
		assertFalse(sortie.contains("fin"), sortie);
	}
}

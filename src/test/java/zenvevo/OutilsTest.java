/*
 * Checks map loading and saving, matrix copying and the random draws of Outils. Maps go through a
 * temporary folder; the fuse draws are compared with a Random built on the same seed.
 */
package zenvevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OutilsTest {

	@TempDir
	Path dossier;

	@Test
	void chargerCarteDonneElementsPuissancesEtMeches() throws Exception {
		// Cells split on commas and their fields on spaces: "capteur 3 5" gives code 3, power 3,
		// fuse 5; a missing field gives -1, so "bombe 2" has power 2 and no fuse.
		Path carte = Files.writeString(dossier.resolve("carte.txt"), "mur,capteur 3 5\nbombe 2,vide\n");
		Outils.chargerCarte(carte.toString());

		assertArrayEquals(new int[][] {{0, 3}, {2, 1}}, Outils.obtenirElements());
		assertArrayEquals(new int[][] {{-1, 3}, {2, -1}}, Outils.obtenirPuissances());
		assertArrayEquals(new int[][] {{-1, 5}, {-1, -1}}, Outils.obtenirLongueursMeches());
	}

	@Test
	void enregistrerCarteSeRelitAvecChargerCarte() throws Exception {
		// Légende pas encore chargée : l'appelant ne construit que sa matrice.
		Initialisation.legendeFichierMatrice = null;
		Initialisation.legendeMatriceFenetre = null;
		Path carte = dossier.resolve("sauve.txt");
		int[][] matrice = {{0, 1, 3}, {2, 0, 1}};
		Outils.enregistrerCarte(matrice, carte.toString());

		// Each row becomes one line of legend names joined by commas, ending with a newline, which
		// chargerCarte reads back unchanged.
		assertEquals("mur,vide,capteur\nbombe,mur,vide\n", Files.readString(carte));
		Outils.chargerCarte(carte.toString());
		assertArrayEquals(matrice, Outils.obtenirElements());
	}

	@Test
	void clonerMatriceNePartagePasSesLignes() {
		int[][] matrice = {{1, 2}, {3, 4}};
		int[][] clone = Outils.clonerMatrice(matrice);

		assertArrayEquals(matrice, clone);
		// Equal values but distinct rows, so editing the copy leaves the source untouched.
		assertNotSame(matrice[0], clone[0]);
	}

	@Test
	void tiragesAleatoires() {
		Set<Integer> entiers = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			entiers.add(Outils.entierAleatoire(2, 3));
			double reel = Outils.reelAleatoire();
			assertTrue(reel >= 0 && reel < 1);
		}
		// Over 200 tries both bounds appear and nothing else, so the range is inclusive.
		assertEquals(Set.of(2, 3), entiers);

		// desamorcageSuivant is expected to follow this seeded sequence from its first value,
		// succeeding when nextDouble() is at most the success rate.
		Random attendu = new Random(Configuration.DESAMORCAGE_INITIALISATION);
		for (int i = 0; i < 50; i++)
			assertEquals(attendu.nextDouble() <= Configuration.DESAMORCAGE_TAUX_REUSSITE, Outils.desamorcageSuivant());
	}
}

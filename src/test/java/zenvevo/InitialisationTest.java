/*
 * Loads the legend from ressources/legende.csv under the working directory and checks its three
 * tables: name to code, code to name, and code to image, the first image being IMAGE_TAILLE pixels
 * wide.
 */
package zenvevo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class InitialisationTest {

	@Test
	void chargerLegendeRemplitLesTroisTables() {
		Initialisation.chargerLegende();

		assertEquals(Map.of("mur", 0, "vide", 1, "bombe", 2, "capteur", 3), Initialisation.legendeFichierMatrice);
		assertEquals(Map.of(0, "mur", 1, "vide", 2, "bombe", 3, "capteur"), Initialisation.legendeFichierMatrice_inverse);
		assertEquals(4, Initialisation.legendeMatriceFenetre.size());
		assertEquals(Configuration.IMAGE_TAILLE, Initialisation.legendeMatriceFenetre.get(0).getWidth(null));
	}
}

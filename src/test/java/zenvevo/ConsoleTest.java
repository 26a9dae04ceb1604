package zenvevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class ConsoleTest {

	@Test
	void uneSaisieErroneeDonneLeDefautSansDecalerLaSuivante() {
		// Le scanner de Console est créé sur System.in au premier appel.
		System.setIn(new ByteArrayInputStream("abc\n12\nbonjour\nx\n2.5\nx\ntrue\n".getBytes()));

		// "abc" is not an integer, so the default 0 comes back and the bad line is consumed, which
		// lets the next call read 12.
		assertEquals(0, Console.saisirEntier());
		assertEquals(12, Console.saisirEntier());
		assertEquals("bonjour", Console.saisirChaine());
		assertEquals(0, Console.saisirReel());
		assertEquals(2.5, Console.saisirReel());
		// "x" is not a boolean, so the default false comes back; the following "true" then reads
		// normally.
		assertFalse(Console.saisirBooleen());
		assertTrue(Console.saisirBooleen());
		// Fin de l'entrée : avertissement et valeur par défaut.
		assertEquals(0, Console.saisirEntier());
	}
}

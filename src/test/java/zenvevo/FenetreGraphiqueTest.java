/*
 * Drives the one window of the JVM through ordered tests: the first runs before any window exists,
 * and fenetre() opens it on first need from the 2×2 matrices below, which later tests edit in
 * place. Components are found by walking the Swing tree depth first, cases by their row-major
 * position, private Case fields by reflection, and warnings by capturing standard error around a
 * call.
 */
package zenvevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Une seule fenêtre par JVM : les tests la partagent (sous Xvfb sans écran). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FenetreGraphiqueTest {

	/**
	 * Codes 3 and 7: 3 has a legend image, 7 has none.
	 */
	private static final int[][] CARTE = {{0, 3}, {1, 7}};
	/**
	 * -1 means no value; only the case at row 0, column 1 has a power and a fuse length.
	 */
	private static final int[][] PUISSANCES = {{-1, 3}, {-1, -1}};
	private static final int[][] MECHES = {{-1, 5}, {-1, -1}};

	@Test
	@Order(1)
	void avantInitialisationLesAppelsAvertissent() {
		String erreurs = erreurs(() -> FenetreGraphique.modifierMessageBas("bas"));
		assertTrue(erreurs.contains("Warning FenetreGraphique, modifierMessageBas impossible."), erreurs);
		// With no window yet, the last clicked row is -1.
		assertEquals(-1, FenetreGraphique.dernierIndexLigneClicSouris());
	}

	@Test
	@Order(2)
	void initialiserFenetreAfficheLaGrille() throws Exception {
		Frame fenetre = fenetre();
		// A second call only warns: the frame count stays at one.
		assertTrue(erreurs(() -> FenetreGraphique.initialiserFenetre(CARTE)).contains("déjà initialisée"));
		assertEquals(1, Frame.getFrames().length);

		List<String> entetes = new ArrayList<>();
		for (Component c : composants(fenetre, Grille.class).get(0).getComponents())
			if (c instanceof JLabel)
				entetes.add(((JLabel) c).getText());
		// An empty corner label, then the indices 0 and 1 of each axis of the 2×2 grid.
		assertEquals(List.of("", "0", "1", "0", "1"), entetes);

		assertEquals(4, composants(fenetre, Case.class).size());
		// assertSame checks that the case holds the very image stored in the legend for code 3.
		assertSame(Initialisation.legendeMatriceFenetre.get(3), image(uneCase(0, 1)));
		// champ with a null object reads the static field; code 7 is missing from the legend.
		assertSame(champ(null, "IMAGE_INCONNUE"), image(uneCase(1, 1)));
		assertEquals(List.of("3", "5"), List.of(texte(uneCase(0, 1), 0), texte(uneCase(0, 1), 3)));
		// Values of -1 give empty labels, since CELLULE_TEXTE_AFFICHER_SI_VALEUR_NEGATIVE is
		// false.
		assertEquals(List.of("", ""), List.of(texte(uneCase(0, 0), 0), texte(uneCase(0, 0), 3)));
	}

	@Test
	@Order(3)
	void rafraichirElementSuitLaMatrice() throws Exception {
		fenetre();
		// The matrices are edited in place; the refresh must read them again to show code 2 and
		// power 4.
		CARTE[0][0] = 2;
		PUISSANCES[0][0] = 4;
		FenetreGraphique.rafraichirElement(0, 0);
		assertSame(Initialisation.legendeMatriceFenetre.get(2), image(uneCase(0, 0)));
		assertEquals("4", texte(uneCase(0, 0), 0));

		// Code 9 is missing from the legend, so the case falls back to IMAGE_INCONNUE.
		CARTE[0][0] = 9;
		FenetreGraphique.rafraichirElement(0, 0);
		assertSame(champ(null, "IMAGE_INCONNUE"), image(uneCase(0, 0)));
	}

	@Test
	@Order(4)
	void messagesBasEtDroite() {
		Frame fenetre = fenetre();
		FenetreGraphique.modifierMessageBas("message du bas");
		FenetreGraphique.modifierMessageDroite("message de droite");

		List<String> textes = new ArrayList<>();
		// String.valueOf keeps a null label text from failing; the right message may sit in a text
		// component, hence both lists.
		composants(fenetre, JLabel.class).forEach(l -> textes.add(String.valueOf(l.getText()).trim()));
		composants(fenetre, JTextComponent.class).forEach(t -> textes.add(t.getText()));
		assertTrue(textes.containsAll(List.of("message du bas", "message de droite")), textes.toString());
	}

	@Test
	@Order(5)
	void cadreEtCouleurDeFond() {
		fenetre();
		Case c = uneCase(1, 0);
		FenetreGraphique.encadrerElement(1, 0, Couleur.ROUGE, 3);
		LineBorder bordure = (LineBorder) c.getBorder();
		assertEquals(List.of(Color.RED, 3), List.of(bordure.getLineColor(), bordure.getThickness()));
		FenetreGraphique.supprimerCadreElement(1, 0);
		assertNull(c.getBorder());

		FenetreGraphique.mettreCouleurFond(1, 0, Couleur.JAUNE);
		assertEquals(Color.YELLOW, c.getComponent(1).getBackground());
		FenetreGraphique.supprimerCouleurFond(1, 0);
		// After removal the background goes back to white.
		assertEquals(Color.WHITE, c.getComponent(1).getBackground());
	}

	@Test
	@Order(6)
	void clicSourisActifPuisInactif() {
		fenetre();
		FenetreGraphique.activerClicSouris(true);
		cliquer(uneCase(1, 0));
		assertEquals(List.of(1, 0), List.of(FenetreGraphique.dernierIndexLigneClicSouris(), FenetreGraphique.dernierIndexColonneClicSouris()));

		FenetreGraphique.activerClicSouris(false);
		cliquer(uneCase(0, 1));
		// With clicks off, the click on (0, 1) is ignored and (1, 0) stays the last one.
		assertEquals(List.of(1, 0), List.of(FenetreGraphique.dernierIndexLigneClicSouris(), FenetreGraphique.dernierIndexColonneClicSouris()));
	}

	@Test
	@Order(7)
	void epaisseurEtIndexNonValidesAvertissent() {
		fenetre();
		// Thickness 0 is refused with a warning and no border is set.
		assertTrue(erreurs(() -> FenetreGraphique.encadrerElement(0, 0, Couleur.BLEU, 0)).contains("epaisseur <= 0"));
		assertNull(uneCase(0, 0).getBorder());
		// Row 2 is out of range for the two rows, like column 2 below.
		assertTrue(erreurs(() -> FenetreGraphique.mettreCouleurFond(2, 0, Couleur.BLEU)).contains("index non valide(s)"));
		assertTrue(erreurs(() -> FenetreGraphique.rafraichirElement(0, 2)).contains("index non valide(s)"));
	}

	// ------------------------------------------ Outils ------------------------------------------ //
	private static Frame fenetre() {
		// Opens the window only once; later calls return the same frame.
		if (Frame.getFrames().length == 0) {
			// Légende pas encore chargée : l'appelant ne construit que ses matrices.
			Initialisation.legendeFichierMatrice = null;
			// After initialiserFenetre, legendeMatriceFenetre is filled again, which test 2 relies
			// on.
			Initialisation.legendeMatriceFenetre = null;
			FenetreGraphique.initialiserFenetre(CARTE, PUISSANCES, MECHES);
		}
		return Frame.getFrames()[0];
	}

	private static Case uneCase(int ligne, int colonne) {
		// Row-major index in the order composants finds the cases: (1, 0) in a 2-column grid gives
		// 1 × 2 + 0 = 2.
		return composants(fenetre(), Case.class).get(ligne * CARTE[0].length + colonne);
	}

	/**
	 * Depth-first walk; a match is added and its own children are searched too.
	 */
	private static <T> List<T> composants(Container conteneur, Class<T> type) {
		List<T> liste = new ArrayList<>();
		for (Component c : conteneur.getComponents()) {
			if (type.isInstance(c))
				liste.add(type.cast(c));
			if (c instanceof Container)
				liste.addAll(composants((Container) c, type));
		}
		return liste;
	}

	/** Texte du label "index" (0 : puissance, 3 : longueur de mèche) de la case. */
	private static String texte(Case c, int index) {
		return ((JLabel) ((JPanel) c.getComponent(0)).getComponent(index)).getText();
	}

	private static Object image(Case c) throws Exception {
		return champ(c, "imageActuelle");
	}

	private static Object champ(Case c, String nom) throws Exception {
		// getDeclaredField sees only fields declared in Case; setAccessible opens the private
		// ones.
		Field champ = Case.class.getDeclaredField(nom);
		champ.setAccessible(true);
		return champ.get(c);
	}

	private static void cliquer(Component c) {
		// A single MOUSE_CLICKED at (5, 5) sent straight to the case, so its listeners run at once
		// on this thread.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	private static String erreurs(Runnable appel) {
		PrintStream avant = System.err;
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		// Autoflush so every warning is in the buffer before it is read.
		System.setErr(new PrintStream(sortie, true));
		try {
			appel.run();
		} finally {
			// Restored in finally so a failing call does not leave standard error redirected for
			// later tests.
			System.setErr(avant);
		}
		return sortie.toString();
	}
}

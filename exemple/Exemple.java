import zenvevo.Console;
import zenvevo.Couleur;
import zenvevo.FenetreGraphique;
import zenvevo.Outils;

/** Exemple d'utilisation de zenvevo : affiche la carte donnée en argument et encadre la dernière case cliquée. */
public class Exemple {

	public static void main(String[] args) {
		// Chargement de la carte, puis ouverture de la fenêtre avec ses trois matrices.
		Outils.chargerCarte(args[0]);
		FenetreGraphique.initialiserFenetre(Outils.obtenirElements(), Outils.obtenirPuissances(), Outils.obtenirLongueursMeches());
		FenetreGraphique.modifierMessageDroite("Cliquez sur une case,\npuis appuyez sur Entrée\ndans la console.");
		FenetreGraphique.modifierMessageBas("Tapez q puis Entrée pour quitter.");
		FenetreGraphique.activerClicSouris(true);

		// Jusqu'à "q" : chaque appui sur Entrée encadre la dernière case cliquée.
		while (!Console.saisirChaine().equals("q")) {
			FenetreGraphique.encadrerElement(FenetreGraphique.dernierIndexLigneClicSouris(), FenetreGraphique.dernierIndexColonneClicSouris(), Couleur.ROUGE, 3);
		}
		FenetreGraphique.messagePopUp("Fin de l'exemple.");
		System.exit(0);
	}
}

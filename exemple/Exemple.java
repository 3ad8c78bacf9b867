/*
 * Drives the shared SonManager singleton through the calls the game makes: menu music and then
 * game music, several overlapping effects, pausing and resuming the alarm, a held laser replayed
 * every 16 ms and then cut, and finally pausing, resuming and stopping the music. The sleeps let
 * each step be heard before the next one, and the printed flags show each Son's play and pause
 * state.
 */
import controles.SonManager;

//Exemple : le SonManager utilisé comme le jeu l'utilise. Avec les sons de remplacement, il est muet.
public class Exemple {

	public static void main(String[] args) throws InterruptedException {
		SonManager sons = SonManager.getSonManager();
		System.out.println("Musiques chargées : " + sons.isOk());

		sons.setMusiqueEnCours(sons.MusiqueMenu);
		sons.jouerMusique();
		System.out.println("Musique du menu : " + sons.MusiqueMenu.estEntrainDeJouer());
		Thread.sleep(1000);
		// Making the game music current stops the menu track, so the next printout shows the menu
		// as not playing.
		sons.setMusiqueEnCours(sons.musiqueJeu);
		sons.jouerMusique();
		System.out.println("Musique du jeu : " + sons.musiqueJeu.estEntrainDeJouer() + ", celle du menu : "
				+ sons.MusiqueMenu.estEntrainDeJouer());

		for (int i = 0; i < 3; i++) {
			sons.jouerLaser2();
		}
		sons.jouerExplosion();
		sons.jouerReady();
		System.out.println("Trois tirs, une explosion et « ready » se chevauchent");
		Thread.sleep(500);

		sons.jouerWarning();
		System.out.println("Alarme");
		Thread.sleep(300);
		sons.pauseWarning();
		System.out.println("Alarme en pause");
		// After pauseWarning, jouerWarning resumes from the paused position rather than starting
		// again.
		sons.jouerWarning();
		System.out.println("Alarme reprise");
		Thread.sleep(800);

		// Le jeu appelle jouerLaser à chaque image tant que le rayon est tenu.
		for (int i = 0; i < 30; i++) {
			sons.jouerLaser();
			Thread.sleep(16);
		}
		sons.stopLaser();
		System.out.println("Laser tenu une demi-seconde puis coupé");

		sons.pauseMusique();
		System.out.println("Musique du jeu en pause : " + sons.musiqueJeu.estEnPause());
		sons.jouerMusique();
		System.out.println("Musique du jeu reprise : " + sons.musiqueJeu.estEntrainDeJouer());
		Thread.sleep(500);
		sons.stopMusique();
		System.out.println("Musique du jeu arrêtée : " + !sons.musiqueJeu.estEntrainDeJouer());
	}
}

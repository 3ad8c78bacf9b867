package controles;

import java.io.File;

import sons.Son;

//Gestionnaire des sons du jeu.
public class SonManager {

	/**
	 * Created eagerly when the class loads, so every sound file is read once, before the first
	 * call to getSonManager.
	 */
	private static SonManager instance = new SonManager();
	public Boolean ok;
	public Son musiqueJeu,musiqueBoss,musiqueYouLoose,musiqueYouWin,musiqueEndOfBlackArmada, MusiqueMenu;
	private Son musiqueEnCours, beep2, bombe, warning, laser,laserBombe;
	private Son beep[] = new Son[4], tir[] = new Son[4], explosionBig[] = new Son[4], explosionBoss[] = new Son[2],
			explosion[] = new Son[4], expBoss[] = new Son[8], points[] = new Son[4], itemTir[] = new Son[4];
	private Son ready,go, levelClear,youLoose;

	private SonManager() {

		// Récupération des sons.
		String path = new File(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath()
				.replaceAll("%20", " ")).getParent();
		// The path is the folder that holds the compiled classes directory, or the jar when the game
		// runs from one, so the Sons folder must sit two levels above the package directory, or beside
		// the jar; "%20" is turned back into spaces because getPath returns a URL-encoded path.
		path += "/";

		// Each file has its own try so a missing or unreadable file leaves only that field null
		// (or that array partly filled) and the others still load.
		try {

			// Four copies of the same file let up to four shots overlap; a single Son cannot be
			// restarted while it is still playing.
			for (int i = 0; i < tir.length; i++) {
				tir[i] = new Son(new File(path + "Sons/Effets/laser2.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < beep.length; i++) {
				beep[i] = new Son(new File(path + "Sons/Effets/beep.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < explosionBig.length; i++) {
				explosionBig[i] = new Son(new File(path + "Sons/Effets/explosionBig.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < explosionBoss.length; i++) {
				explosionBoss[i] = new Son(new File(path + "Sons/Effets/explosionBoss.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < explosion.length; i++) {
				explosion[i] = new Son(new File(path + "Sons/Effets/exp2.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < expBoss.length; i++) {
				expBoss[i] = new Son(new File(path + "Sons/Effets/expBoss.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < points.length; i++) {
				points[i] = new Son(new File(path + "Sons/Effets/points.wav"));
			}

		} catch (Exception e) {
		}

		try {

			for (int i = 0; i < itemTir.length; i++) {
				itemTir[i] = new Son(new File(path + "Sons/Effets/itemTir.wav"));
			}

		} catch (Exception e) {
		}

		try {

			warning = new Son(new File(path + "Sons/Effets/warning.wav"));

		} catch (Exception e) {
		}
		
		try {

			youLoose = new Son(new File(path + "Sons/Effets/youLoose.wav"));

		} catch (Exception e) {
		}
		
		try {

			bombe = new Son(new File(path + "Sons/Effets/bombe.wav"));

		} catch (Exception e) {
		}
		
		try {

			laser = new Son(new File(path + "Sons/Effets/laser.wav"));

		} catch (Exception e) {
		}
		
		try {

			laserBombe = new Son(new File(path + "Sons/Effets/laserbombe.wav"));

		} catch (Exception e) {
		}
		
		try {

			ready = new Son(new File(path + "Sons/Effets/ready.wav"));

		} catch (Exception e) {
		}
		
		try {

			go = new Son(new File(path + "Sons/Effets/go.wav"));

		} catch (Exception e) {
		}
		
		try {

			levelClear = new Son(new File(path + "Sons/Effets/levelClear.wav"));

		} catch (Exception e) {
		}

		try {

			beep2 = new Son(new File(path + "Sons/Effets/beep2.wav"));

		} catch (Exception e) {
		}

		try {

			musiqueJeu = new Son(new File(path + "Sons/Musiques/jeu.wav"));

		} catch (Exception e) {
		}

		try {

			musiqueBoss = new Son(new File(path + "Sons/Musiques/boss.wav"));

		} catch (Exception e) {
		}

		try {

			musiqueYouLoose = new Son(new File(path + "Sons/Musiques/youLoose.wav"));

		} catch (Exception e) {
		}

		try {

			musiqueYouWin = new Son(new File(path + "Sons/Musiques/youWin.wav"));

		} catch (Exception e) {
		}

		try {

			musiqueEndOfBlackArmada = new Son(new File(path + "Sons/Musiques/endOfBlackArmada.wav"));

		} catch (Exception e) {
		}

		try {

			MusiqueMenu = new Son(new File(path + "Sons/Musiques/menu.wav"));

		} catch (Exception e) {
		}

	}

	// Si les musiques du jeu sont chargées.
	public boolean isOk() {
		// Only five tracks are checked: MusiqueMenu is not part of this test. A field that stayed
		// null because its load failed makes this return false.
		if (musiqueEndOfBlackArmada != null && musiqueEndOfBlackArmada.ok && musiqueYouWin != null
				&& musiqueYouWin.ok && musiqueYouLoose != null && musiqueYouLoose.ok && musiqueBoss != null
				&& musiqueBoss.ok && musiqueJeu != null && musiqueJeu.ok) {
			return true;
		}
		return false;

	}

	// Renvoi l'instance du SonManager
	public static SonManager getSonManager() {
		return instance;
	}

	// Défini la musique en cours en stoppant la précédente.
	public void setMusiqueEnCours(Son musique) {
		// Stops the previous track before replacing it, so two musics never play at once; passing
		// null just stops the current one.
		if (musiqueEnCours != null) {
			musiqueEnCours.stop();
		}
		musiqueEnCours = musique;
	}

	// Joue ou reprend la musique en cours.
	public void jouerMusique() {
		if (musiqueEnCours != null) {
			// A paused track resumes where it stopped; a stopped one restarts in loop. Calling
			// this while it is already playing does nothing.
			if (musiqueEnCours.estEnPause()) {
				musiqueEnCours.reprise();
			} else if (!musiqueEnCours.estEntrainDeJouer()) {
				musiqueEnCours.boucle();
			}
		}
	}

	// Met en pause la musique en cours.
	public void pauseMusique() {
		if (musiqueEnCours != null) {
			musiqueEnCours.pause();
		}
	}

	// Stop la musique en cours.
	public void stopMusique() {
		if (musiqueEnCours != null) {
			musiqueEnCours.stop();
		}
	}

	// Permet de jouer un des 4 sons reservés au beep
	public void jouerBeep() {
		// Only beep[0] is null-checked; if a later copy failed to load, reaching it throws. When
		// all four are busy, beep[3] is played again.
		if (beep[0] != null) {
			if (!beep[0].estEntrainDeJouer()) {
				beep[0].jouer();
			} else if (!beep[1].estEntrainDeJouer()) {
				beep[1].jouer();
			} else if (!beep[2].estEntrainDeJouer()) {
				beep[2].jouer();
			} else {
				beep[3].jouer();
			}

		}
	}

	public void jouerBeep2() {
		if (beep2 != null) {
			beep2.jouer();
		}
	}

	// Joue ou reprend le son du warning
	public void jouerWarning() {
		if (warning != null) {
			if (warning.estEnPause()) {
				warning.reprise();
			} else {
				warning.jouer();
			}

		}
	}
	
	// Met en pause le son warning.
	public void pauseWarning() {
		if (warning != null) {
			if (warning.estEntrainDeJouer()) {
				warning.pause();
			}

		}
	}

	// Permet de jouer un des 4 sons reservés au tir
	public void jouerLaser2() {
		// There is no null check here, unlike the single sounds, so this relies on all four tir
		// copies having loaded.
		if (!tir[0].estEntrainDeJouer()) {
			tir[0].jouer();
		} else if (!tir[1].estEntrainDeJouer()) {
			tir[1].jouer();
		} else if (!tir[2].estEntrainDeJouer()) {
			tir[2].jouer();
		} else {
			tir[3].jouer();
		}

	}
	
	//Permet de lancer le son du laser si il n'est pas déjà entrain d'être joué
	public void jouerLaser() {
		
		// The check keeps a held laser from restarting on every frame; stopLaser below cuts it
		// when the beam ends.
		if(laser!=null && !laser.estEntrainDeJouer()) {
		laser.jouer();		}
		
	}
	
	//Permet de stopper le son du laser
		public void stopLaser() {
			
			if(laser!=null && laser.estEntrainDeJouer()) {
			laser.stop();		}
			
		}
		
		//Permet de lancer le son du laserBombe si il n'est pas déjà entrain d'être joué
		public void jouerLaserBombe() {
			
			if(laserBombe!=null && !laserBombe.estEntrainDeJouer()) {
			laserBombe.jouer();		}
			
		}
		
		//Permet de stopper le son du laserBombe
			public void stopLaserBombe() {
				
				if(laserBombe!=null && laserBombe.estEntrainDeJouer()) {
				laserBombe.stop();		}
				
			}
		

	public void jouerExplosion() {
		if (!explosion[0].estEntrainDeJouer()) {
			explosion[0].jouer();
		} else if (!explosion[1].estEntrainDeJouer()) {
			explosion[1].jouer();
		} else if (!explosion[2].estEntrainDeJouer()) {
			explosion[2].jouer();
		} else {
			explosion[3].jouer();
		}

	}

	public void jouerExplosionBig() {
		if (!explosionBig[0].estEntrainDeJouer()) {
			explosionBig[0].jouer();
		} else if (!explosionBig[1].estEntrainDeJouer()) {
			explosionBig[1].jouer();
		} else if (!explosionBig[2].estEntrainDeJouer()) {
			explosionBig[2].jouer();
		} else {
			explosionBig[3].jouer();
		}
	}

	public void jouerExplosionBoss() {
		boolean ok = false;
		// Unlike the four-slot methods, this loop skips the sound entirely when every copy is busy
		// instead of replaying the last one.
		for (int i = 0; i < explosionBoss.length && ok == false; i++) {
			if (!explosionBoss[i].estEntrainDeJouer()) {
				explosionBoss[i].jouer();
				ok = true;
			}
		}
	}

	public void jouerExpBoss() {
		boolean ok = false;
		// Eight slots because boss explosions can come in quick bursts; with all eight playing,
		// the call is silently dropped.
		for (int i = 0; i < expBoss.length && ok == false; i++) {
			if (!expBoss[i].estEntrainDeJouer()) {
				expBoss[i].jouer();
				ok = true;
			}
		}
	}

	public void jouerItemtir() {
		if (!itemTir[0].estEntrainDeJouer()) {
			itemTir[0].jouer();
		} else if (!itemTir[1].estEntrainDeJouer()) {
			itemTir[1].jouer();
		} else if (!itemTir[2].estEntrainDeJouer()) {
			itemTir[2].jouer();
		} else {
			itemTir[3].jouer();
		}
	}

	public void jouerPoints() {
		if (!points[0].estEntrainDeJouer()) {
			points[0].jouer();
		} else if (!points[1].estEntrainDeJouer()) {
			points[1].jouer();
		} else if (!points[2].estEntrainDeJouer()) {
			points[2].jouer();
		} else {
			points[3].jouer();
		}
	}
	

	public void jouerBombe() {
		if (bombe != null) {
			bombe.jouer();
		}
	}
	

	public void jouerReady() {
		if (ready != null) {
			ready.jouer();
		}
	}
	
	public void jouerGo() {
		if (go != null) {
			go.jouer();
		}
	}

	public void jouerLevelClear() {
		if (levelClear != null) {
			levelClear.jouer();
		}
	}
	
	public void jouerYouLoose() {
		if (youLoose != null) {
			youLoose.jouer();
		}
	}

}

/*
 * Checks SonManager through its public play methods, reading its private Son fields and arrays by
 * reflection to see which copy is playing. All tests share the one singleton, so each test stops
 * or resets what it started before the next test runs. Timing checks rely on
 * Son.estEntrainDeJouer, which is computed from elapsed nanoTime, and so they use wide margins.
 */
package controles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.spi.ToolProvider;

import org.junit.Test;

import sons.Son;

public class SonManagerTest {

	/**
	 * This is the same instance for every test method, so state left playing in one test carries
	 * into the others.
	 */
	private final SonManager sons = SonManager.getSonManager();

	private static Object champ(Object objet, String nom) throws Exception {
		Field f = objet.getClass().getDeclaredField(nom);
		f.setAccessible(true);
		return f.get(objet);
	}

	// Attend la fin du son, une seconde et demie au plus, et renvoie le temps écoulé en ms.
	private static long attendreFin(Son son) throws InterruptedException {
		long debut = System.currentTimeMillis();
		// The loop polls every 10 ms and gives up after 1500 ms, so a sound that never ends
		// returns about 1500.
		while (son.estEntrainDeJouer() && System.currentTimeMillis() - debut < 1500) {
			Thread.sleep(10);
		}
		return System.currentTimeMillis() - debut;
	}

	private static void arreter(Son... liste) {
		for (Son son : liste) {
			son.stop();
		}
	}

	@Test
	public void chargeTousLesSons() throws Exception {
		assertSame(sons, SonManager.getSonManager());
		assertTrue(sons.isOk());
		// Every element of any Son array must be non-null. So must every single Son field except
		// musiqueEnCours, which holds no sound until one is chosen.
		for (Field f : SonManager.class.getDeclaredFields()) {
			Object valeur = champ(sons, f.getName());
			if (valeur instanceof Son[]) {
				for (Son son : (Son[]) valeur) {
					assertNotNull(f.getName(), son);
				}
			} else if (f.getType() == Son.class && !f.getName().equals("musiqueEnCours")) {
				assertNotNull(f.getName(), valeur);
			}
		}
		// Lancé depuis un jar, il lit les sons à côté du jar ; sans les musiques, isOk est faux.
		Path dossier = Files.createTempDirectory(Paths.get("target"), "jeu");
		// The classes are packed into a jar inside a fresh temporary folder. findFirst is empty on
		// a runtime without the jar tool, and get then throws.
		ToolProvider.findFirst("jar").get().run(System.out, System.err, "cf", dossier + "/jeu.jar", "-C",
				"target/classes", ".");
		Files.createDirectories(dossier.resolve("Sons/Effets"));
		// Only laser.wav is copied, so the music files are missing next to this jar.
		Files.copy(Paths.get("Sons/Effets/laser.wav"), dossier.resolve("Sons/Effets/laser.wav"));
		URLClassLoader chargeur = new URLClassLoader(new URL[] { dossier.resolve("jeu.jar").toUri().toURL() },
				ClassLoader.getPlatformClassLoader());
		Object autre = chargeur.loadClass("controles.SonManager").getMethod("getSonManager").invoke(null);
		assertFalse((boolean) autre.getClass().getMethod("isOk").invoke(autre));
		assertNotNull(champ(autre, "laser"));
	}

	@Test
	public void musiqueDeFond() throws Exception {
		sons.setMusiqueEnCours(sons.MusiqueMenu);
		sons.jouerMusique();
		assertTrue(sons.MusiqueMenu.estEntrainDeJouer());
		sons.setMusiqueEnCours(sons.musiqueJeu);
		assertFalse(sons.MusiqueMenu.estEntrainDeJouer());
		sons.jouerMusique();
		Thread.sleep(600);
		sons.pauseMusique();
		Thread.sleep(200);
		// This second pause, 200 ms later, must leave the saved position at 0.6 s. The later
		// position check depends on it.
		sons.pauseMusique();
		assertTrue(sons.musiqueJeu.estEnPause());
		assertFalse(sons.musiqueJeu.estEntrainDeJouer());
		sons.jouerMusique();
		assertFalse(sons.musiqueJeu.estEnPause());
		// Reprise à 0,6 s, elle passe la fin de sa seconde et reboucle : 0,5 s plus tard, elle est à 0,1 s.
		Thread.sleep(500);
		assertTrue(sons.musiqueJeu.estEntrainDeJouer());
		sons.pauseMusique();
		assertEquals(100_000, (long) champ(sons.musiqueJeu, "positionPause"), 80_000);
		sons.stopMusique();
		assertFalse(sons.musiqueJeu.estEntrainDeJouer());
		// Clears the current music so that later tests start without one.
		sons.setMusiqueEnCours(null);
	}

	@Test
	public void effetsAQuatreCopies() throws Exception {
		String[][] effets = { { "jouerLaser2", "tir" }, { "jouerBeep", "beep" }, { "jouerExplosion", "explosion" },
				{ "jouerExplosionBig", "explosionBig" }, { "jouerItemtir", "itemTir" }, { "jouerPoints", "points" } };
		for (String[] effet : effets) {
			Son[] copies = (Son[]) champ(sons, effet[1]);
			Method jouer = SonManager.class.getMethod(effet[0]);
			jouer.invoke(sons);
			jouer.invoke(sons);
			// After two plays, the first two copies sound and the third is still free, so each
			// call takes the next copy.
			assertTrue(effet[0], copies[1].estEntrainDeJouer());
			assertFalse(effet[0], copies[2].estEntrainDeJouer());
			for (int i = 0; i < 3; i++) {
				jouer.invoke(sons);
			}
			// After five plays in total, every copy in the array is playing.
			for (Son copie : copies) {
				assertTrue(effet[0], copie.estEntrainDeJouer());
			}
			arreter(copies);
		}
	}

	@Test
	public void explosionsDuBoss() throws Exception {
		Son[] explosionBoss = (Son[]) champ(sons, "explosionBoss"), expBoss = (Son[]) champ(sons, "expBoss");
		sons.jouerExplosionBoss();
		// A single call plays only copy 0. Three calls leave both copy 0 and copy 1 playing.
		assertFalse(explosionBoss[1].estEntrainDeJouer());
		sons.jouerExplosionBoss();
		sons.jouerExplosionBoss();
		for (int i = 0; i < 9; i++) {
			sons.jouerExpBoss();
		}
		assertTrue(explosionBoss[0].estEntrainDeJouer() && explosionBoss[1].estEntrainDeJouer());
		for (Son copie : expBoss) {
			assertTrue(copie.estEntrainDeJouer());
		}
		arreter(explosionBoss);
		arreter(expBoss);
	}

	@Test
	public void effetsUniques() throws Exception {
		String[][] effets = { { "jouerBeep2", "beep2" }, { "jouerBombe", "bombe" }, { "jouerReady", "ready" },
				{ "jouerGo", "go" }, { "jouerLevelClear", "levelClear" }, { "jouerYouLoose", "youLoose" } };
		for (String[] effet : effets) {
			SonManager.class.getMethod(effet[0]).invoke(sons);
			Son son = (Son) champ(sons, effet[1]);
			assertTrue(effet[0], son.estEntrainDeJouer());
			son.stop();
		}
		// Un son dont le fichier manquait est sauté.
		Field bombe = SonManager.class.getDeclaredField("bombe");
		bombe.setAccessible(true);
		Object son = bombe.get(sons);
		// A null field stands for a sound whose file failed to load. jouerBombe must skip it
		// without throwing, and finally puts the field back for the other tests.
		bombe.set(sons, null);
		try {
			sons.jouerBombe();
		} finally {
			bombe.set(sons, son);
		}
	}

	@Test
	public void alarme() throws Exception {
		Son warning = (Son) champ(sons, "warning");
		// Pausing before anything has played must not mark the alarm as paused.
		sons.pauseWarning();
		assertFalse(warning.estEnPause());
		sons.jouerWarning();
		Thread.sleep(600);
		sons.pauseWarning();
		assertTrue(warning.estEnPause());
		assertFalse(warning.estEntrainDeJouer());
		sons.jouerWarning();
		assertFalse(warning.estEnPause());
		// Repris là où il était, il finit 0,4 s plus tard ; rejoué, il durerait une seconde.
		assertTrue(attendreFin(warning) < 900);
	}

	@Test
	public void rayonsTenus() throws Exception {
		Son laser = (Son) champ(sons, "laser"), laserBombe = (Son) champ(sons, "laserBombe");
		sons.jouerLaser();
		Thread.sleep(500);
		// A second call while the laser is still sounding must not restart it. It then ends about
		// 0.5 s later instead of 1 s.
		sons.jouerLaser();
		// Relancé, il finirait une seconde après le second appel.
		assertTrue(attendreFin(laser) < 900);
		sons.jouerLaser();
		sons.stopLaser();
		assertFalse(laser.estEntrainDeJouer());
		sons.jouerLaserBombe();
		assertTrue(laserBombe.estEntrainDeJouer());
		sons.stopLaserBombe();
		assertFalse(laserBombe.estEntrainDeJouer());
	}
}

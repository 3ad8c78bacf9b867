package sons;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

//Un son du jeu, lu depuis un fichier WAV et joué par son propre Clip.
public class Son {

	public boolean ok;
	private Clip clip;
	private boolean enPause, enBoucle, lance;
	// Instant (nanoTime) où le début du son a été ou aurait été joué, et position de la pause en µs :
	// l'état et la position du Clip suivent le tampon de la carte, pas ce qui est entendu.
	private long debut, positionPause;
	// Avant cet instant, le fil du Clip peut encore arrêter un redémarrage.
	private long finArret;

	// Lit et ouvre le fichier ; lève une exception s'il manque ou ne peut être lu ou ouvert.
	public Son(File fichier) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		try (AudioInputStream flux = AudioSystem.getAudioInputStream(fichier)) {
			clip = AudioSystem.getClip();
			clip.open(flux);
		}
		ok = true;
	}

	// Joue le son une fois depuis le début.
	public void jouer() {
		lancer(0, false);
	}

	// Joue le son en boucle depuis le début.
	public void boucle() {
		lancer(0, true);
	}

	// Reprend le son là où il a été mis en pause.
	public void reprise() {
		lancer(positionPause, enBoucle);
	}

	public void pause() {
		// Only a playing sound updates the position, so a second pause keeps the first one.
		if (estEntrainDeJouer()) {
			long ecoule = (System.nanoTime() - debut) / 1000, duree = clip.getMicrosecondLength();
			// Elapsed µs wrap over the length when looping and otherwise stop at the end: a 1 s
			// loop paused 1.6 s after its start resumes at 0.6 s.
			positionPause = enBoucle ? ecoule % duree : Math.min(ecoule, duree);
		}
		arreter();
		enPause = true;
	}

	// Arrête le son et le rembobine.
	public void stop() {
		arreter();
		positionPause = 0;
		enPause = false;
	}

	public boolean estEnPause() {
		return enPause;
	}

	// Vrai dès le retour de jouer, boucle ou reprise, jusqu'à la fin du son, sa pause ou son arrêt.
	public boolean estEntrainDeJouer() {
		return lance && (enBoucle || System.nanoTime() - debut < clip.getMicrosecondLength() * 1000);
	}

	private void arreter() {
		if (clip.isActive() || estEntrainDeJouer()) {
			clip.stop();
			// Le fil du Clip finit la lecture en cours et, s'il n'a pas encore vu l'arrêt, arrête
			// aussi la suivante : on lui laisse 5 ms.
			finArret = System.nanoTime() + 5_000_000;
		}
		lance = false;
	}

	private void lancer(long position, boolean boucle) {
		arreter();
		// Waits out the Clip thread's 5 ms window so it cannot stop this new start.
		long attente = finArret - System.nanoTime();
		if (attente > 0) {
			try {
				Thread.sleep(attente / 1_000_000, (int) (attente % 1_000_000));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		clip.setMicrosecondPosition(position);
		// Back-dates the start so elapsed time counts from the sound's beginning: resuming at 0.6
		// s sets debut 600 ms before now.
		debut = System.nanoTime() - position * 1000;
		enBoucle = boucle;
		enPause = false;
		lance = true;
		clip.loop(boucle ? Clip.LOOP_CONTINUOUSLY : 0);
	}
}

package sons;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class SonTest {

	// C'est ce qui laisse à null le champ du SonManager dont le fichier manque.
	@Test(expected = IOException.class)
	public void fichierAbsent() throws Exception {
		// The test passes only if no file exists at this path.
		new Son(new File("target/Sons/absent.wav"));
	}
}

/*
 * Runs BPP.main as a separate program on a temporary Prolog file, feeds it one goal on standard
 * input and checks its whole output and exit status.
 */
package beldanex.cg;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class BppStartTest {
    /** BPP.main on a program: window 0 made, the program's main run, then a goal read. */
    @Test public void startsProgram() throws Exception {
	File pl = File.createTempFile("start", ".pl");
	Files.writeString(pl.toPath(), "main :- javaMethod('beldanex.cg.BPP', displayedWindowExists, D),"
			  + " write(shown(D)), nl.\n");
	// The child reuses this JVM's java, class path and native library path so it finds BPP and its
	// native code.
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				       System.getProperty("java.class.path"), "-Djava.library.path="
				       + System.getProperty("java.library.path"), "beldanex.cg.BPP", pl.getPath())
	    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
	p.getOutputStream().write("X is 6*7.\n".getBytes());
	// Closing standard input after the single goal lets the child reach its end and exit.
	p.getOutputStream().close();
	assertTrue(p.waitFor(30, TimeUnit.SECONDS));
	// shown(0) comes from the file's main; the binding and yes answer the goal read afterwards.
	assertEquals("shown(0)\nX = 42\nyes\n", new String(p.getInputStream().readAllBytes()));
	assertEquals(0, p.exitValue());
    }
}

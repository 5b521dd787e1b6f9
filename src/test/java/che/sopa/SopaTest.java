/*
 * Robolectric tests that drive the main Ppal activity, which opens Juego or Informacion, and check
 * the scores stored through UsuariosSQLiteHelper and the texts shown. The shared controller and
 * helper let a test set scores directly, start a game from a button, solve it by tapping cells and
 * return with volver to see refreshed values.
 */
package che.sopa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SopaTest {
	ActivityController<Ppal> inicio = Robolectric.buildActivity(Ppal.class);
	Ppal ppal = inicio.get();
	UsuariosSQLiteHelper datos = new UsuariosSQLiteHelper(RuntimeEnvironment.getApplication());

	void volver() {
		// Pauses, stops and restarts Ppal, as when returning from a game, so it shows the current
		// scores and language.
		inicio.pause().stop().restart();
	}

	Juego elegir(int boton) {
		ppal.findViewById(boton).performClick();
		Intent i = shadowOf(ppal).getNextStartedActivity();
		// Fails unless the button started Juego, and the same intent builds the game.
		assertEquals(Juego.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(Juego.class, i).setup().get();
	}

	String[] puntos() {
		Cursor c = datos.leerPuntos();
		c.moveToFirst();
		String[] p = new String[7];
		// Reads columns 3 to 9: the six language scores, then the language number at index 6.
		for (int k = 0; k < 7; k++) p[k] = c.getString(3 + k);
		c.close();
		return p;
	}

	String celda(GridLayout g, int f, int c) {
		// Off-grid positions give "", so a word running past an edge cannot match.
		return f < 0 || c < 0 || f >= Juego.N || c >= Juego.N ? "" : ((TextView) g.getChildAt(f * Juego.N + c)).getText().toString();
	}

	String lista(Juego j) {
		return ((TextView) j.findViewById(R.id.lista)).getText().toString();
	}

	/** Taps the first and last cells of the word, found by reading the grid. */
	String hallar(Juego j, String w) {
		GridLayout g = (GridLayout) j.findViewById(R.id.rejilla);
		for (int k = 0; k < Juego.N * Juego.N; k++)
			for (int df = -1; df <= 1; df++)
				for (int dc = -1; dc <= 1; dc++) {
					String s = "";
					for (int i = 0; i < w.length(); i++) s += celda(g, k / Juego.N + df * i, k % Juego.N + dc * i);
					// Tries all eight directions from each cell, backward ones included. Tapping
					// cell k first and the end cell second makes Juego read the letters in the
					// same order. The zero step is skipped because it would only repeat cell k.
					if ((df != 0 || dc != 0) && s.equals(w)) {
						g.getChildAt(k).performClick();
						g.getChildAt(k + (df * Juego.N + dc) * (w.length() - 1)).performClick();
						return w;
					}
				}
		// The grid holds no straight line spelling the word.
		throw new AssertionError(w);
	}

	@Test
	public void ppalMuestraPuntosYGuardaIdioma() {
		datos.getWritableDatabase().execSQL("UPDATE cursos SET es=1,it=2,fr=3,al=4,ing=5,po=6 WHERE cod='1'");
		inicio.setup();
		int[] ids = {R.id.buttonES, R.id.buttonIT, R.id.buttonFR, R.id.buttonAL, R.id.buttonIN, R.id.buttonPT};
		for (int k = 0; k < 6; k++) assertEquals("" + (k + 1), ((TextView) ppal.findViewById(ids[k])).getText().toString());
		elegir(R.id.button2);
		// Button2 selects language 2, whose score column is it, matching the locale checked below.
		assertEquals(2, ppal.QueIdioma());
		datos.getWritableDatabase().execSQL("UPDATE cursos SET it=9 WHERE cod='1'");
		volver();
		assertEquals("9", ppal.bit.getText().toString());
		assertEquals("it", ppal.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void hallarPalabraSumaSuLargoSoloASuIdioma() {
		inicio.setup();
		Juego j = elegir(R.id.button3);
		GridLayout g = (GridLayout) j.findViewById(R.id.rejilla);
		// Taps 0 and 1 read a two-letter line, and 0 and 12 are not in line. Neither may score, so
		// every score stays zero and the language stays 3.
		g.getChildAt(0).performClick();
		g.getChildAt(1).performClick();
		g.getChildAt(0).performClick();
		g.getChildAt(12).performClick();
		assertArrayEquals(new String[] {"0", "0", "0", "0", "0", "0", "3"}, puntos());
		String w = hallar(j, lista(j).split(" ")[0]);
		// Language 3 maps to the fr column, index 2, so only that score gains the word's length.
		assertArrayEquals(new String[] {"0", "0", "" + w.length(), "0", "0", "0", "3"}, puntos());
		assertFalse(Arrays.asList(lista(j).split(" ")).contains(w));
		assertFalse(j.isFinishing());
		// The word is no longer listed, so finding it again must add nothing.
		hallar(j, w);
		assertEquals("" + w.length(), puntos()[2]);
	}

	@Test
	public void hallarLaUltimaTerminaJuego() {
		inicio.setup();
		Juego j = elegir(R.id.button5);
		int total = 0;
		while (!j.isFinishing()) total += hallar(j, lista(j).split(" ")[0]).length();
		volver();
		// After the return, Ppal's bin must show the sum of all found word lengths.
		assertEquals("" + total, ppal.bin.getText().toString());
	}

	@Test
	public void informacionMuestraSusTextosEnOrdenYEnElIdiomaDelJuego() {
		inicio.setup();
		int[] ids = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
		int[] textos = {R.string.vida1, R.string.vida2, R.string.ayuda1, R.string.ayuda2, R.string.info1};
		ppal.findViewById(R.id.buttonInfo).performClick();
		Informacion info = Robolectric.buildActivity(Informacion.class, shadowOf(ppal).getNextStartedActivity()).setup().get();
		for (int k = 0; k < 5; k++) assertEquals(info.getString(textos[k]), ((TextView) info.findViewById(ids[k])).getText().toString());
		elegir(R.id.button2);
		volver();
		ppal.findViewById(R.id.buttonInfo).performClick();
		info = Robolectric.buildActivity(Informacion.class, shadowOf(ppal).getNextStartedActivity()).setup().get();
		// After choosing language 2, the help text appears in Italian.
		assertEquals("Ogni lettera di una parola trovata vale un punto per la lingua scelta.", ((TextView) info.findViewById(R.id.textView2)).getText().toString());
	}
}

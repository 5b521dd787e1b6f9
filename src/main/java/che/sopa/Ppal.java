/*
 * Main menu that shows the per-language scores from the cursos row whose cod is '1' and starts
 * Juego after a language is picked. Each language handler first writes its code into that row's
 * idi column through Guardaidioma. When the activity comes back into view, onRestart reloads the
 * scores and applies the stored code as the app locale. Puntuacion and QueIdioma both read that
 * row through the helper's leerPuntos, and the back or menu key ends the process.
 */
package che.sopa;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class Ppal extends Activity{
	Intent i;
	Button b1,b2,b3,b4,b5,b6,bes,bit,bfr,bal,bin,bpo;
	DisplayMetrics dm;
	UsuariosSQLiteHelper bb;
	public Resources res,res2;
	SQLiteDatabase db1;
	Cursor cursor1;
	/**
	 * Pes to Ppo hold the scores shown on the six language buttons; Qidioma holds the stored
	 * language code, 1 to 6.
	 */
	int Puntos,Idioma,Qidioma,Pes,Pit,Pal,Pfr,Pin,Ppo;

	Typeface tipo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ppal);

		res2= getResources();
		res= getResources();
		tipo=Typeface.createFromAsset(getAssets(), "myria.ttf");

		bb =new UsuariosSQLiteHelper(this);
		
		// This one Intent to Juego is reused by all six language handlers.
		i=new Intent(this,Juego.class);
		b1=(Button)findViewById(R.id.button1);
		b2=(Button)findViewById(R.id.button2);
		b3=(Button)findViewById(R.id.button3);
		b4=(Button)findViewById(R.id.button4);
		b5=(Button)findViewById(R.id.button5);
		b6=(Button)findViewById(R.id.button6);
		bes=(Button)findViewById(R.id.buttonES);
		bit=(Button)findViewById(R.id.buttonIT);
		bfr=(Button)findViewById(R.id.buttonFR);
		bal=(Button)findViewById(R.id.buttonAL);
		bin=(Button)findViewById(R.id.buttonIN);
		bpo=(Button)findViewById(R.id.buttonPT);
		bes.setTypeface(tipo);
		bit.setTypeface(tipo);
		bfr.setTypeface(tipo);
		bal.setTypeface(tipo);
		bin.setTypeface(tipo);
		bpo.setTypeface(tipo);
		// This has to run before the buttons get their text, because it is what fills Pes to Ppo.
		Puntuacion();
		bes.setText(""+Pes);
		bit.setText(""+Pit);
		bfr.setText(""+Pfr);
		bal.setText(""+Pal);
		bin.setText(""+Pin);
		bpo.setText(""+Ppo);

	}
	
	public void Info(View view){
		Intent i = new Intent(this,Informacion.class);
		startActivity(i);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean dev = false;
		
		// Back or menu kills the whole process instead of finishing the activity, and the key is
		// reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			System.exit(0);
			dev = true;
		} else {
			dev = super.onKeyUp(keyCode, event);
		}
		return dev;
	}

	/**
	 * Column indexes follow the cursos create statement: 3 es, 4 it, 5 fr, 6 al, 7 ing, 8 po. If
	 * no row has cod '1', moveToFirst returns false and getInt throws.
	 */
	public void Puntuacion(){
		cursor1=bb.leerPuntos();
		cursor1.moveToFirst();
		Pes=cursor1.getInt(3);
		Pit=cursor1.getInt(4);
		Pfr=cursor1.getInt(5);
		Pal=cursor1.getInt(6);
		Pin=cursor1.getInt(7);
		Ppo=cursor1.getInt(8);
		cursor1.close();
	}
	@Override
	public void onRestart(){
		super.onRestart();
		Puntuacion();
		Qidioma=QueIdioma();
		res= getResources();
		dm = res.getDisplayMetrics();
		Configuration conf= res.getConfiguration();
		
		// Each code from 1 to 6 picks one locale; for example, code 3 selects fr. Any other code
		// leaves the configuration's current locale in place.
		if (Qidioma==1){
			conf.locale= new Locale("sp");
		}
		
		if (Qidioma==2){
			conf.locale= new Locale("it");
		}
		
		if (Qidioma==3){
			conf.locale= new Locale("fr");
		}
		
		if (Qidioma==4){
			conf.locale= new Locale("de");
		}
		
		if (Qidioma==5){
			conf.locale= new Locale("en");
		}
		
		if (Qidioma==6){
			conf.locale= new Locale("pt");
		}
		// Applies the chosen locale to this Resources object, so strings looked up after this
		// follow it.
		res.updateConfiguration(conf,dm);

		bes.setText(""+Pes);
		bit.setText(""+Pit);
		bfr.setText(""+Pfr);
		bal.setText(""+Pal);
		bin.setText(""+Pin);
		bpo.setText(""+Ppo);
	}
	/**
	 * Each language handler stores its code (1 here, up to 6 for Portugues) before starting Juego;
	 * onRestart later turns that code into the locale.
	 */
	public void Español(View view) {
		Guardaidioma(1);
		startActivity(i);	
	}
	
	public void Italiano(View view) {
		Guardaidioma(2);
		startActivity(i);	
	}
	
	public void Francia(View view) {
		Guardaidioma(3);
		startActivity(i);	
	}
	
	public void Aleman(View view) {
		Guardaidioma(4);
		startActivity(i);	
	}
	
	public void Ingles(View view) {
		Guardaidioma(5);
		startActivity(i);	
	}
	
	public void Portugues(View view) {
		Guardaidioma(6);
		startActivity(i);	
	}

	public void Salir(View view){
		System.exit(0);
		
	}
	
	/**
	 * Opens its own helper and writable database, sets idi on the cursos row with cod '1', and
	 * closes the database.
	 */
	public void Guardaidioma(int Qidioma) {
		UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
        db1 = usdbh.getWritableDatabase();
     			
        if(db1 != null) {
            db1.execSQL("UPDATE cursos SET idi="+Qidioma+" WHERE cod='1' ");
        }
        db1.close();
    }

	public int QueIdioma(){
		cursor1=bb.leerPuntos();
		cursor1.moveToFirst();
		// Column 9 is idi, the last column of cursos.
		int idioma=cursor1.getInt(9);
		cursor1.close();
		return idioma;
	}
}

/*
 * Runs a word-search game on a 10×10 grid of letters. onCreate reads the chosen language from the
 * points row, places that language's words with Colocar, fills the unused cells with random
 * letters and lists the placed words. Two taps select a straight line. onClick reads its letters,
 * and when they spell a listed word it marks the cells, removes the word and calls Sumar to add
 * the word's length to that language's score column. The activity finishes once the list is empty.
 */
package che.sopa;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {
	static final int N=10;
	/**
	 * Indexed by Idioma-1, so Idioma must be 1 to 6.
	 */
	static final String[] columnas={"es","it","fr","al","ing","po"};
	// Across, down, down-right and up-right, as {row, column} steps.
	static final int[][] dir={{0,1},{1,0},{1,1},{-1,1}};
	UsuariosSQLiteHelper bb;
	SQLiteDatabase db1;
	Cursor cursor1;
	TextView lista;
	GridLayout rejilla;
	TextView[] celdas=new TextView[N*N];
	/**
	 * Zero marks a cell no word has claimed yet; Colocar relies on it to allow crossings, and
	 * onCreate fills the zeros afterwards.
	 */
	char[] letras=new char[N*N];
	boolean[] hallada=new boolean[N*N];
	ArrayList<String> palabras=new ArrayList<String>();
	Random azar=new Random();
	/**
	 * primera holds the first tapped cell index, or -1 while no tap is pending.
	 */
	int Idioma,primera=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juego);
		lista=(TextView)findViewById(R.id.lista);
		rejilla=(GridLayout)findViewById(R.id.rejilla);
		bb=new UsuariosSQLiteHelper(this);
		cursor1=bb.leerPuntos();
		cursor1.moveToFirst();
		// Column 9 of the first row holds the language number, which picks both the word array
		// "palabras"+Idioma and the score column.
		Idioma=cursor1.getInt(9);
		cursor1.close();
		for(String p:getResources().getStringArray(getResources().getIdentifier("palabras"+Idioma,"array","che.sopa"))){
			Colocar(p);
		}
		int lado=(int)(32*getResources().getDisplayMetrics().density);
		for(int k=0;k<N*N;k++){
			if(letras[k]==0) letras[k]=(char)('A'+azar.nextInt(26));
			celdas[k]=new TextView(this);
			celdas[k].setText(""+letras[k]);
			celdas[k].setTextSize(20);
			celdas[k].setGravity(Gravity.CENTER);
			celdas[k].setTextColor(Color.BLACK);
			celdas[k].setBackgroundColor(Color.WHITE);
			celdas[k].setTag(k);
			celdas[k].setOnClickListener(this);
			rejilla.addView(celdas[k],lado,lado);
		}
		lista.setText(TextUtils.join(" ",palabras));
	}

	/**
	 * Lays the word in a straight line at a random place, crossing only equal letters; a word that
	 * finds no place in 1000 tries is left out of the list.
	 */
	public void Colocar(String p){
		for(int t=0;t<1000;t++){
			int[] d=dir[azar.nextInt(dir.length)];
			int f=azar.nextInt(N),c=azar.nextInt(N),i=0;
			while(i<p.length()){
				int ff=f+d[0]*i,cc=c+d[1]*i;
				// Only the row step can be negative, so cc never drops below zero and needs no
				// lower check.
				if(ff<0||ff>=N||cc>=N||(letras[ff*N+cc]!=0&&letras[ff*N+cc]!=p.charAt(i))) break;
				i++;
			}
			if(i==p.length()){
				for(i=0;i<p.length();i++) letras[(f+d[0]*i)*N+c+d[1]*i]=p.charAt(i);
				palabras.add(p);
				return;
			}
		}
	}

	@Override
	public void onClick(View view){
		int k=(Integer)view.getTag();
		if(primera<0){
			primera=k;
			view.setBackgroundColor(Color.YELLOW);
			return;
		}
		int p=primera,f1=p/N,c1=p%N,f2=k/N,c2=k%N;
		// Restores the first cell's colour, keeping green on cells of words already found.
		celdas[p].setBackgroundColor(hallada[p]?Color.GREEN:Color.WHITE);
		primera=-1;
		// Rejects pairs not on one row, column or diagonal, e.g. cells 0 and 12 (rows 0 and 1,
		// columns 0 and 2).
		if(f1!=f2&&c1!=c2&&Math.abs(f2-f1)!=Math.abs(c2-c1)) return;
		// Example: cells 23 (row 2, col 3) to 45 (row 4, col 5) give paso 1*10+1=11 and largo 3,
		// reading cells 23, 34 and 45. Letters are read from the first tap to the second, so a
		// word matches only when it is tapped starting from its first letter.
		int paso=Integer.signum(f2-f1)*N+Integer.signum(c2-c1),largo=Math.max(Math.abs(f2-f1),Math.abs(c2-c1))+1;
		String s="";
		for(int i=0;i<largo;i++) s+=letras[p+paso*i];
		if(!palabras.remove(s)) return;
		for(int i=0;i<largo;i++){
			hallada[p+paso*i]=true;
			celdas[p+paso*i].setBackgroundColor(Color.GREEN);
		}
		Sumar(largo);
		lista.setText(TextUtils.join(" ",palabras));
		if(palabras.isEmpty()) finish();
	}

	/**
	 * Adds the points to the chosen language's column of row cod='1'.
	 */
	public void Sumar(int puntos){
		db1=bb.getWritableDatabase();
		String col=columnas[Idioma-1];
		db1.execSQL("UPDATE cursos SET "+col+"="+col+"+? WHERE cod='1'",new Object[]{puntos});
	}
}

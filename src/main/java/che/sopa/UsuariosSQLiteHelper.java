/*
 * SQLite helper for the database datplantas, which holds two tables: plantas and cursos. On first
 * creation it builds both tables and fills them by running the SQL lines of the assets datos.sql
 * and datoscurso.sql. A version change drops both tables and rebuilds them the same way. The other
 * methods are read queries; each returns an open Cursor from getReadableDatabase, and the caller
 * must close it.
 */
package che.sopa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UsuariosSQLiteHelper extends SQLiteOpenHelper {
	private static String name="datplantas";
	/**
	 * Raising this makes onUpgrade drop both tables and reload them from the assets, which
	 * discards stored scores and the language choice.
	 */
	private static int version = 1;
	private static SQLiteDatabase.CursorFactory cursorFactory = null;
	/**
	 * Kept so onCreate can open the asset files.
	 */
	private Context mContext;
	
	static String TablePlantas="plantas";
	static String TableCursos="cursos";
	
	static String SQLCreatePlantas="create table if not exists "+TablePlantas+" (cod VARCHAR(4),codi INT(3),foto VARCHAR(4),libre INT(1),cat VARCHAR(2),nivel int(1))";
	/**
	 * Callers read cursos by column index (es to po at 3 to 8, idi at 9), so column order here
	 * must not change.
	 */
	static String SQLCreateCursos="create table if not exists "+TableCursos+" (cod VARCHAR(2) PRIMARY KEY,boton int(2),botonlibre VARCHAR(1),es int(4),it int(4),fr int(4),al int(4),ing int(4),po int(4),idi int(1))";

	public UsuariosSQLiteHelper(Context contexto) {
		super(contexto,name,cursorFactory,version);
		mContext=contexto;
	}
	 
	@Override
	public void onCreate(SQLiteDatabase db) {
		InputStream is = null;
		InputStream is1 = null;
			//Introducción de plantas
			db.execSQL(SQLCreatePlantas);

			db.execSQL(SQLCreateCursos);
			
			// Each asset file holds one SQL statement per line, ending at the first empty line
			// Each asset loads in its own transaction; any exception skips
			// setTransactionSuccessful, so endTransaction rolls back that whole file and the
			// rethrown error rolls back all of onCreate.
			db.beginTransaction();
			try {
				is = mContext.getAssets().open("datos.sql");
				if (null != is) {

					BufferedReader reader = new BufferedReader(new InputStreamReader(is));

					String str = reader
							.readLine();
					// At end of stream readLine returns null, which isEmpty also treats as the
					// stop condition, so a file with no blank line runs to its end.
					while (!TextUtils.isEmpty(str)) {
						db.execSQL(str);
						str = reader.readLine();
					}
					db.setTransactionSuccessful();
				}
					
			} catch (Exception e) {
				// Wrapping lets the checked IOException leave onCreate, which cannot declare it,
				// so opening the database fails instead of continuing half-filled.
				throw new RuntimeException(e);
			} finally {
				db.endTransaction();
				if (is != null) {
					try {
						is.close();
						is = null;
					} catch (IOException e) {
					}
				}

			}
			// This second file is only reached if the first committed, because any failure there
			// has already thrown.
			db.beginTransaction();
			try {
				is1 = mContext.getAssets().open("datoscurso.sql");
				if (null != is1) {

					BufferedReader reader1 = new BufferedReader(new InputStreamReader(is1));

					String str1 = reader1
							.readLine();
					while (!TextUtils.isEmpty(str1)) {
						db.execSQL(str1);
						str1 = reader1.readLine();
					}
					db.setTransactionSuccessful();
				}
					
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				db.endTransaction();
				if (is1 != null) {
					try {
						is1.close();
						is1 = null;
					} catch (IOException e) {
					}
				}

			}
			
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior,int versionNueva) {
 
		db.execSQL("DROP TABLE IF EXISTS "+TablePlantas);
		db.execSQL("DROP TABLE IF EXISTS "+TableCursos);
		// onCreate recreates the tables and loads the asset data into them.
		onCreate(db);
	}

	public Cursor leerTema(int numero){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		// Returns the plantas rows whose codi equals numero, or an empty cursor if none match.
		c = db.rawQuery("SELECT * FROM plantas where codi= "+numero+";", null);		
		return c;
		
	}

	public Cursor leerBotones(){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		// leerBotones and leerMarca split the cursos rows by botonlibre, '0' here and '1' in
		// leerMarca.
		c = db.rawQuery("SELECT * FROM cursos where botonlibre= '0';", null);
		return c;
		
	}
	
	public Cursor leerFoto(int niv){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		// niv is placed in quotes, but nivel is an INT column, so SQLite converts the text to a
		// number before comparing; for example, '2' matches nivel 2.
		c = db.rawQuery("SELECT * FROM plantas where libre= '0' and nivel ='"+niv+"';", null);
		return c;
		
	}
	
	public Cursor leerMarca(){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		c = db.rawQuery("SELECT * FROM cursos where botonlibre= '1';", null);
		return c;
		
	}
	
	public Cursor leerPuntos(){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		// cod is the primary key, so this returns at most the one settings row that Ppal reads for
		// scores and language.
		c = db.rawQuery("SELECT * FROM cursos where cod= '1';", null);
		return c;
	}
	
	public Cursor leerBotones1(){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		c = db.rawQuery("SELECT * FROM plantas where nivel= '0';", null);
		return c;
		
	}
	
	public Cursor leerBotones2(){
		Cursor c;
		SQLiteDatabase db=getReadableDatabase();
		// Returns every plantas row, with no filter.
		c = db.rawQuery("SELECT * FROM plantas;", null);
		return c;
		
	}
}

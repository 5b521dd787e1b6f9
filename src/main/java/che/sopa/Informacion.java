/*
 * Shows a screen of five text views, each filled from a string resource found by name (vida1,
 * vida2, ayuda1, ayuda2, info1) in the che.sopa package.
 */
package che.sopa;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

public class Informacion extends Activity {
	public Resources res2;
	TextView t1,t2,t3,t4,t5;
	int st1,st2,st3,st4,st5;
	String s1,s2,s3,s4,s5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		res2= getResources();
        t1=(TextView)findViewById(R.id.textView1);
        t2=(TextView)findViewById(R.id.textView2);
        t3=(TextView)findViewById(R.id.textView3);
        t4=(TextView)findViewById(R.id.textView4);
        t5=(TextView)findViewById(R.id.textView5);
        // getIdentifier returns 0 when no string of that name exists, and getString(0) then throws
        // Resources.NotFoundException, so each of these five names must exist as a string
        // resource.
        st1=getResources().getIdentifier("vida1","string","che.sopa");
        s1=res2.getString(st1);
        st2=getResources().getIdentifier("vida2","string","che.sopa");
        s1=res2.getString(st2);
        st3=getResources().getIdentifier("ayuda1","string","che.sopa");
        s1=res2.getString(st3);
        st4=getResources().getIdentifier("ayuda2","string","che.sopa");
        s1=res2.getString(st4);
        st5=getResources().getIdentifier("info1","string","che.sopa");
        s1=res2.getString(st5);
        
        // An int argument is taken as a resource id, so each view shows the string for the current
        // locale rather than the number.
        t1.setText(st1);
        t2.setText(st2);
        t3.setText(st3);
        t4.setText(st4);
        t5.setText(st5);
	}


	
}

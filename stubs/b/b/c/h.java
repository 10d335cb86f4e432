// Stand-in for b.b.c.h, the obfuscated library activity base class that PermissionActivity
// extends; no registry serves it under that name, so it is a plain Activity.
package b.b.c;

import android.app.Activity;

public class h extends Activity {
}

// Stand-in for the library's app-compat activity: MainActivity's base; the framework Activity does the work.
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;

public class AppCompatActivity extends ComponentActivity {
}

// Stand-in for the library's app-compat activity, reached under the shrunk name d.k_2: MainActivity's base; the framework Activity does the work.
package d;

import androidx.activity.n_2;

public class k_2 extends n_2 {
}

// Stand-in for QMUI arch's activity base (not served by any registry): working replacement, a plain AppCompat activity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}

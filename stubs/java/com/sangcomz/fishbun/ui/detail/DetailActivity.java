// Stand-in for the image picker's detail screen.
package com.sangcomz.fishbun.ui.detail;

import androidx.appcompat.app.AppCompatActivity;

public class DetailActivity extends AppCompatActivity {
}

// Stand-in for the image picker's picker screen.
package com.sangcomz.fishbun.ui.picker;

import androidx.appcompat.app.AppCompatActivity;

public class PickerActivity extends AppCompatActivity {
}

package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities' common base.
 */
public class BaseActivity extends AppCompatActivity {
}

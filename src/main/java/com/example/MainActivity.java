package com.example;

import io.flutter.embedding.android.FlutterActivity;

/**
 * The Flutter screen.
 */
public class MainActivity extends FlutterActivity {
}

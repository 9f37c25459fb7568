// Plain stand-in for libGDX's AndroidApplication: sets Gdx.*, calls create() and resize(), then render() once a frame (~16 ms) on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements Application {
    static final long FRAME_MILLIS = 16;

    private final List<Runnable> runnables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private long lastFrame;
    private float delta;
    private int width, height, touchX, touchY;
    private InputProcessor processor;
    private boolean running, paused;

    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            List<Runnable> due;
            synchronized (runnables) { due = new ArrayList<>(runnables); runnables.clear(); }
            for (Runnable r : due) r.run();
            listener.render();
            // Frames run on the main looper every 16 ms rather than on a GL render thread, so
            // render() and posted runnables run on the UI thread.
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        // Read once; libGDX calls resize() again whenever the surface size changes.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        Gdx.app = this;
        Gdx.files = new Files() {
            public com.badlogic.gdx.files.FileHandle internal(String path) { return new com.badlogic.gdx.files.FileHandle(getAssets(), path); }
            public com.badlogic.gdx.files.FileHandle local(String path) { return new com.badlogic.gdx.files.FileHandle(new File(getFilesDir(), path), path); }
        };
        Gdx.graphics = new Graphics() {
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public float getDeltaTime() { return delta; }
        };
        Gdx.input = new Input() {
            public int getX() { return touchX; }
            public int getY() { return touchY; }
            public InputProcessor getInputProcessor() { return processor; }
            public void setInputProcessor(InputProcessor p) { processor = p; }
        };
        Gdx.net = new Net() {
            public void openURI(String uri) {
                try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))); } catch (RuntimeException ignored) {}
            }
        };
        Gdx.gl = new GL20() {};
        View view = new View(this);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) { return touch(e); }
        });
        listener.create();
        listener.resize(width, height);
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
        return view;
    }

    private boolean touch(MotionEvent e) {
        touchX = (int) e.getX();
        touchY = (int) e.getY();
        if (processor == null) return true;
        switch (e.getActionMasked()) {
            // Single touch only: every event is pointer 0, button 0, and extra pointers are
            // dropped, unlike libGDX.
            case MotionEvent.ACTION_DOWN: processor.touchDown(touchX, touchY, 0, 0); break;
            case MotionEvent.ACTION_MOVE: processor.touchDragged(touchX, touchY, 0); break;
            case MotionEvent.ACTION_UP: processor.touchUp(touchX, touchY, 0, 0); break;
            default: break;
        }
        return true;
    }

    @Override public void postRunnable(Runnable r) { synchronized (runnables) { runnables.add(r); } }

    @Override public ApplicationType getType() { return ApplicationType.Android; }

    /**
     * The frame loop keeps calling render() while paused, whereas libGDX stops rendering until
     * resume.
     */
    @Override protected void onPause() { super.onPause(); if (listener != null) { paused = true; listener.pause(); } }

    @Override protected void onResume() { super.onResume(); if (listener != null && paused) { paused = false; listener.resume(); } }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (listener != null && running) { running = false; handler.removeCallbacks(frame); listener.dispose(); }
    }
}

package app.resources;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.analytics.LoggingFragment;
import app.translation.Translator;

import com.google.android.material.navigation.NavigationView;
import com.ralbelix.diabetes.R;

import f.g;
import f.t.c.i_2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

@g(d1 = "\0K\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\u0010\u0018\0  2\u00020\u0001:\u0002 !B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0012\u001a\u0004\u0018\u00010\u00132\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016J\u001a\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u00132\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016J\u0018\u0010\u001d\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u00132\u0006\u0010\u001e\u001a\u00020\u001fH\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001e\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0010\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0011\u00a8\u0006\"", d2 = {"Lcom/ralbelix/diabetes/MenuFragment;",
        "Lcom/ralbelix/extras/analytics/LoggingFragment;", "()V", "animator", "Landroid/animation/ObjectAnimator;",
        "getAnimator", "()Landroid/animation/ObjectAnimator;", "setAnimator", "(Landroid/animation/ObjectAnimator;)V",
        "hook", "Lcom/ralbelix/diabetes/MenuFragment$MenuHook;", "getHook", "()Lcom/ralbelix/diabetes/MenuFragment$MenuHook;",
        "setHook", "(Lcom/ralbelix/diabetes/MenuFragment$MenuHook;)V", "listener",
        "com/ralbelix/diabetes/MenuFragment$listener$1", "Lcom/ralbelix/diabetes/MenuFragment$listener$1;", "onCreateView",
        "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;",
        "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "", "view", "refreshSwitch", "state",
        "Lmobi/obsario/translation/Translator$State;", "Companion", "MenuHook", "app_release"}, mv = {1, 1, 16})
public final class MenuFragment extends LoggingFragment {
    public ObjectAnimator animator;

    @Inject
    public MenuFragment.MenuHook hook;

    public final Translator.Listener listener;

    static {
        i_2.a(MenuFragment.class.getName(), "MenuFragment::class.java.name");
    }

    @java.lang.Override
    public void B() {
        G = true;
    }

    @org.jetbrains.annotations.Nullable
    @java.lang.Override
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        if (inflater == null) {
            i_2.a("inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.menu_fragment, container, false);
        return view;
    }

    @java.lang.Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull
    android.view.View view, @org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        if (view != null) {
            MenuFragment.MenuHook hook = this.hook;
            if (hook != null) {
                hook.setupNavigation(view.findViewById(R.id.nav_view));
                Switch translateSwitch = view.findViewById(R.id.translate);
                if (translateSwitch != null) {
                    translateSwitch.setOnCheckedChangeListener(new app.resources.TranslateSwitchListener(translateSwitch));
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(translateSwitch, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 0.3F, 1.0F)});
                    i_2.a(objectAnimator, "ObjectAnimator.ofPropert\u2026Float(\"alpha\", 0.3f, 1f))");
                    this.animator = objectAnimator;
                    final ObjectAnimator switchAnimator = objectAnimator;
                    translateSwitch.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @java.lang.Override
                        public void onViewAttachedToWindow(View v) {
                            if (i_2.a(Translator.state, Translator.State.Loading.INSTANCE) && !switchAnimator.isStarted()) {
                                switchAnimator.start();
                            }
                        }

                        @java.lang.Override
                        public void onViewDetachedFromWindow(View v) {
                            switchAnimator.cancel();
                        }
                    });
                    ObjectAnimator objectAnimator2 = this.animator;
                    if (objectAnimator2 != null) {
                        objectAnimator2.setDuration(1000);
                        objectAnimator2 = this.animator;
                        if (objectAnimator2 != null) {
                            objectAnimator2.setRepeatCount(-1);
                            objectAnimator2 = this.animator;
                            if (objectAnimator2 != null) {
                                objectAnimator2.setRepeatMode(2);
                            } else {
                                i_2.c("animator");
                                throw null;
                            }
                        } else {
                            i_2.c("animator");
                            throw null;
                        }
                    } else {
                        i_2.c("animator");
                        throw null;
                    }
                }
                Translator translator = Translator.INSTANCE;
                Translator.Listener listener = this.listener;
                if (listener != null) {
                    Translator.listeners.add(new WeakReference(listener));
                    Translator translator2 = Translator.INSTANCE;
                    refreshSwitch(view, Translator.state);
                    return;
                } else {
                    i_2.a("listener");
                    throw null;
                }
            } else {
                i_2.c("hook");
                throw null;
            }
        } else {
            i_2.a("view");
            throw null;
        }
    }

    public final void refreshSwitch(android.view.View view, Translator.State state) {
        Switch translateSwitch = view.findViewById(R.id.translate);
        if (translateSwitch != null) {
            if (i_2.a(state, Translator.State.Disabled.INSTANCE)) {
                translateSwitch.setEnabled(false);
                translateSwitch.setClickable(false);
            } else if (i_2.a(state, Translator.State.Unsupported.INSTANCE)) {
                ObjectAnimator objectAnimator = this.animator;
                if (objectAnimator != null) {
                    objectAnimator.end();
                    translateSwitch.setVisibility(8);
                } else {
                    i_2.c("animator");
                    throw null;
                }
            } else if (i_2.a(state, Translator.State.NotRequired.INSTANCE)) {
                ObjectAnimator objectAnimator2 = this.animator;
                if (objectAnimator2 != null) {
                    objectAnimator2.end();
                    translateSwitch.setVisibility(8);
                } else {
                    i_2.c("animator");
                    throw null;
                }
            } else if (i_2.a(state, Translator.State.Loading.INSTANCE)) {
                ObjectAnimator objectAnimator3 = this.animator;
                if (objectAnimator3 != null) {
                    objectAnimator3.start();
                } else {
                    i_2.c("animator");
                    throw null;
                }
            } else if (i_2.a(state, Translator.State.Ready.INSTANCE)) {
                ObjectAnimator objectAnimator4 = this.animator;
                if (objectAnimator4 != null) {
                    objectAnimator4.end();
                    translateSwitch.setClickable(true);
                    translateSwitch.setEnabled(true);
                } else {
                    i_2.c("animator");
                    throw null;
                }
            } else if (state instanceof Translator.State.Failed) {
                ObjectAnimator objectAnimator5 = this.animator;
                if (objectAnimator5 != null) {
                    objectAnimator5.end();
                    translateSwitch.setVisibility(8);
                } else {
                    i_2.c("animator");
                    throw null;
                }
            } else {
                boolean isTranslatorState = state instanceof Translator.State.Active;
            }
        }
    }

    {
        listener = new Translator.Listener() {
            @java.lang.Override
            public void onStateChanged(@org.jetbrains.annotations.Nullable
            Translator.State state) {
                if (state != null) {
                    MenuFragment fragment = MenuFragment.this;
                    View view = fragment.I;
                    if (view != null) {
                        i_2.a(view, "it");
                        fragment.refreshSwitch(view, state);
                        return;
                    }
                    return;
                } else {
                    i_2.a("state");
                    throw null;
                }
            }
        };
    }

    public static interface MenuHook {
        public abstract void setupNavigation(@org.jetbrains.annotations.Nullable
        NavigationView navigationView);
    }
}

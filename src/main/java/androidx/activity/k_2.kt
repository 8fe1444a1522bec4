package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.K_2
import androidx.lifecycle.S_2

/**
 * The value of d selects what a() builds: 0 reports fully drawn, 1 and 2 build objects for the
 * activity in e, and any other value falls through to the last branch.
 */
class k_2(@JvmField val e: S_2, @JvmField val d: Int) : k2.f(0), j2.a_2 {
    override fun a(): Any {
        return when (d) {
            0 -> {
                (e as e.h_2).reportFullyDrawn()
                Z1.e_2.c
            }

            1 -> {
                val componentActivity = e as e.h_2
                val initializer = k_2(componentActivity, 0)
                val init = componentActivity.h
                n_2(init, initializer)
            }

            2 -> {
                val componentActivity = e as e.h_2
                val fallback = c(componentActivity, 1)
                val dispatcher = OnBackPressedDispatcher(fallback)

                // The dispatcher is returned on every API level. Only from API 33 is it linked to
                // the activity, and the link is always made on the main thread: directly when
                // already there, otherwise posted to the main looper.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        val listener = g(dispatcher, componentActivity)
                        componentActivity.c_2.a(listener)
                    } else {
                        val mainLooper = Looper.getMainLooper()
                        Handler(mainLooper).post(
                            A.l_2(
                                componentActivity, dispatcher, 1
                            )
                        )
                    }
                }
                dispatcher
            }

            else -> {
                val target = e

                val callback = B.h_2(
                    *arrayOf(
                        V.d_2(
                            K_2::class.java
                        )
                    )
                )
                val store = target.d()

                // When target supplies no defaults of its own, V.a_2.b is used instead.
                val defaults =
                    if (target is androidx.lifecycle.h_2) target.a() else V.a_2.b

                D0.c(store, callback, defaults)
                    .q(
                        K_2::class.java,
                        "androidx.lifecycle.internal.SavedStateHandlesVM"
                    )
            }
        }
    }
}

package app.adplayer

import android.database.Cursor
import app.peldevan.PeldeVan as AppLog
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.IdTokenListener
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.internal.InternalTokenResult
import v3.a0_2

/**
 * Each override casts target to a different type, so only the callback that matches target's
 * actual type can run; any other one throws ClassCastException.
 */
class CallbackAdapter(val target: Any) : androidx.activity.result.b_2<Any?>, com.google.android.exoplayer2.m_2.e_2, g4.a_2.d_2, IdTokenListener, a0_2.a_2<Any?, Any?>, e6.n_2.b_2<Any?>, e6.n_2.a_2<Any?>, Continuation<Any?, Any?> {
    override fun a(result: Any?) {
        val activity = target as PlayerActivity
        val activityResult = result as androidx.activity.result.a_2
        AppLog.track(activity.tag, "activityResult")
        // Anything other than RESULT_OK (-1) closes the player
        if (activityResult.c != -1) {
            activity.finish()
        }
    }

    override fun b(positionUs: Long): Long = (target as g4.p_2).f(positionUs)

    override fun c(eventListener: Any?, eventFlags: e6.j_2) {
        (eventListener as com.google.android.exoplayer2.x.c_2).V(com.google.android.exoplayer2.x.b_2(eventFlags))
    }

    override fun invoke(data: Any?) {
        (data as a4.b_2).L0()
    }

    override fun onIdTokenChanged(result: InternalTokenResult) {
        FirebaseAuthCredentialsProvider.c(target as FirebaseAuthCredentialsProvider, result)
    }

    override fun then(task: Task<Any?>): Any? = Transaction.b(target as Transaction, task)

    override fun apply(data: Any?): Any? {
        val store = target as a0_2
        val cursor = data as Cursor
        // Reads from the cursor's current position to the end. Column 0 must be an int and column
        // 1 a string. An empty cursor makes no calls to store.
        while (cursor.moveToNext()) {
            val number = cursor.getInt(0)
            val text = cursor.getString(1)
            store.l(number, r3.c_2.a_2.MESSAGE_TOO_OLD, text)
        }
        // Always returns null; the work is only the calls to store.l.
        return null
    }
}

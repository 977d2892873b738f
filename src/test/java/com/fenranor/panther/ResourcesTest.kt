package com.fenranor.panther

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build's resource package and class path: the app's layout inflates and keeps the code's ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

    @Test
    fun layoutInflatesWithTheIdNumbersTheCodeWasBuiltWith() {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.main_activity, null)
        assertNotNull(root.findViewById<FrameLayout>(R.id.content_frame))
        // the numbers of R$id.java and of the literal numbers in the code
        assertEquals(2131296265, R.id.MainContainer)
        assertEquals("Panther", context.getString(2131689500))
    }
}

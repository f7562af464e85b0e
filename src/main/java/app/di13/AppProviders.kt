package app.di13

import java.util.Calendar
import whatsnew.interactor.ComponentBuilder
import whatsnew.interactor.WhatsNewInteractorImpl

object AppProviders {

    /**
     * Each call builds a new f4.b_2 exposed as f4.a_2.
     */
    fun provideTimestampSource(): f4.a_2 {
        return f4.b_2()
    }

    fun provideCalendar(): Calendar {
        // Return the system-default calendar.
        return Calendar.getInstance()
    }

    /**
     * Each call returns a new WhatsNewInteractorImpl.
     */
    fun provideComponentBuilder(): ComponentBuilder {
        return WhatsNewInteractorImpl()
    }
}

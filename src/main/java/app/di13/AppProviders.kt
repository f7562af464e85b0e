package app.di13

import app.accounts.tasks.presenter.AccountTaskPresenter
import app.accounts.tasks.presenter.TimestampSourceImpl
import java.util.Calendar
import whatsnew.interactor.ComponentBuilder
import whatsnew.interactor.WhatsNewInteractorImpl

object AppProviders {

    /**
     * Each call builds a new TimestampSourceImpl exposed as AccountTaskPresenter.
     */
    fun provideTimestampSource(): AccountTaskPresenter {
        return TimestampSourceImpl()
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

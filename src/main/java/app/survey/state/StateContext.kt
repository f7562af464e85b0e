package app.survey.state

/**
 * Where the run of one survey state stands while its actions execute: the state id, the direction of
 * travel, the next state chosen by a jump, and the flags the actions set.
 */
class StateContext(val stateId: Int, private val forward: Boolean, private val backward: Boolean, private val dynamic: Boolean)
{
    private var state = stateId
    private var started = false
    private var jumped = false
    private var inClosedLoop = false
    var isStopped = false
    var isDisplayed = false

    fun isForward() = forward
    fun isBackward() = backward
    /** A dynamic state sits in a loop whose items change while it runs. */
    fun isDynamic() = dynamic || inClosedLoop
    fun isRunning() = started && !isStopped
    /** A jump ends the state: its remaining actions are skipped. */
    fun isBreak() = jumped
    /** Stopping or showing a page hands control back before the actions are done. */
    fun isInterrupted() = isStopped || isDisplayed

    fun getState() = state
    fun setState(state: Int) { this.state = state }
    fun jumpTo(state: Int) { this.state = state; jumped = true }
    fun setStarted(started: Boolean) { this.started = started }
    fun setInClosedLoop(inClosedLoop: Boolean) { this.inClosedLoop = inClosedLoop }
}

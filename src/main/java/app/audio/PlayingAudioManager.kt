/*
 * Keeps a HashSet of AudioPlayable items treated as playing, so that starting one item can stop
 * the rest. addPlayingAndStopOthers runs stopAllPlaying before it adds the new item, and
 * stopPlaying resets an item before dropping it from the set.
 */
package app.audio

import app.log2.Logger

class PlayingAudioManager {

    companion object {
        private const val TAG = "PlayingAudioManager"
    }
    /**
     * Duplicates collapse to one entry, judged by whatever equals and hashCode AudioPlayable has.
     */
    private val playingAudio = HashSet<AudioPlayable>()

    private fun addPlaying(audioPlayable: AudioPlayable) {
        Logger.debug(TAG, "addPlaying: adding $audioPlayable")
        playingAudio.add(audioPlayable)
        Logger.debug(TAG, toString())
    }

    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        Logger.debug(TAG, "addPlayingAndStopOthers: adding $audioPlayable")
        // Stopping runs first, so an item that is already in the set is reset too before it is
        // added back.
        stopAllPlaying()
        addPlaying(audioPlayable)
    }

    fun removePlaying(audioPlayable: AudioPlayable) {
        Logger.debug(TAG, "removePlaying: removing $audioPlayable")
        playingAudio.remove(audioPlayable)
        Logger.debug(TAG, toString())
    }

    fun stopAllPlaying() {
        playingAudio.forEach { stopPlaying(it) }
        Logger.debug(TAG, toString())
    }

    fun stopPlaying(audioPlayable: AudioPlayable) {
        Logger.debug(TAG, "stopPlaying: stopping and removing $audioPlayable")
        audioPlayable.reset()
        removePlaying(audioPlayable)
    }

    override fun toString(): String {
        return "Currently in list ${playingAudio.size} items. $playingAudio"
    }

}

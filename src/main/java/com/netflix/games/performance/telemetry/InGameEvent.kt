package com.netflix.games.performance.telemetry

/**
 * An event the game reports. The name is the event type; the other properties are its data.
 */
abstract class InGameEvent {
    abstract val name: String
}

class FirstTimeUserExperienceStart : InGameEvent() {
    override val name: String get() = "FirstTimeUserExperienceStart"
}

class FirstTimeUserExperienceComplete : InGameEvent() {
    override val name: String get() = "FirstTimeUserExperienceComplete"
}

class FirstTimeUserExperienceStepComplete(
    val step: Int,
    val stepName: String,
    val choice: String
) : InGameEvent() {
    override val name: String get() = "FirstTimeUserExperienceStepComplete"
}

class NewGameStart : InGameEvent() {
    override val name: String get() = "NewGameStart"
}

class GameComplete : InGameEvent() {
    override val name: String get() = "GameComplete"
}

class ProgressCheckpointComplete(
    val playerLevel: Int,
    val levelId: String,
    val levelName: String,
    val levelMode: String
) : InGameEvent() {
    override val name: String get() = "ProgressCheckpointComplete"
}

/**
 * An event of the game's own type; data is its JSON text.
 */
class Custom(
    override val name: String,
    val data: String
) : InGameEvent()

/*
 * Maps each on-screen meaning, such as back, delete or a topic, to one vector icon, so that
 * callers name the intent and not the glyph. Each value is either a Material icon, in its filled
 * or auto-mirrored form, or a value taken from ArtySymbols. A Kotlin object sets all of its
 * properties together on first access, so touching any member builds every icon listed here. All
 * properties are read-only vals. The object holds no other state, and callers need no call order.
 * Several names deliberately resolve to the same vector, so editing one line changes only that one
 * meaning.
 */
package eu.calrenex.kmp.design.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Rule
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CloseFullscreen
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DriveFileMove
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.QueryStats
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.ReportProblem
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.SystemUpdateAlt
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Single place to swap icon implementations — callers reference
 * semantics here instead of `Icons.Filled.*`.
 */
object ArtyIcons {

    /** Reading — see [ArtySymbols.reading]. */
    val reading: ImageVector = ArtySymbols.reading

    /** Vocabulary — see [ArtySymbols.vocabulary]. */
    val vocabulary: ImageVector = ArtySymbols.vocabulary

    /** Training — see [ArtySymbols.quiz]. */
    val training: ImageVector = ArtySymbols.quiz

    /** Speaking — see [ArtySymbols.speaking]. */
    val speaking: ImageVector = ArtySymbols.speaking

    /**
     * This one is taken straight from the Material set, unlike the neighbouring task icons that
     * come from ArtySymbols.
     */
    val listening: ImageVector = Icons.Filled.Headphones

    /** Task type: Writing — see [ArtySymbols.writing]. */
    val writing: ImageVector = ArtySymbols.writing

    /** Task type: Grammar — see [ArtySymbols.grammar]. */
    val grammar: ImageVector = ArtySymbols.grammar

    /**
     * Auto-mirrored icons are flipped horizontally when the layout direction is right-to-left,
     * while the Filled icons used elsewhere keep one orientation in every direction.
     */
    val exerciseResult: ImageVector = Icons.AutoMirrored.Filled.Rule

    /**
     * This is a separate value from micAlert below, so swapping either one leaves the other
     * untouched.
     */
    val mic: ImageVector = Icons.Filled.Mic

    /** A megaphone. */
    val announce: ImageVector = Icons.Filled.Campaign

    /** Microphone alert — see [ArtySymbols.micAlert]. */
    val micAlert: ImageVector = ArtySymbols.micAlert

    /** Model thinking — see [ArtySymbols.cognitionHead]. */
    val thinking: ImageVector = ArtySymbols.cognitionHead

    /** Thinking swirl — see [ArtySymbols.cognitionSwirl]. */
    val thinkingSwirl: ImageVector = ArtySymbols.cognitionSwirl

    /** Model smartness indicator: the same cognition head as [thinking]. */
    val modelSmartness: ImageVector = ArtySymbols.cognitionHead

    /** Model speed indicator: a speedometer. */
    val modelSpeed: ImageVector = Icons.Filled.Speed

    /** Model price indicator: a money sign. */
    val modelPrice: ImageVector = Icons.Filled.AttachMoney

    /**
     * Being auto-mirrored, the speaker glyph flips in right-to-left layouts.
     */
    val speaker: ImageVector = Icons.AutoMirrored.Filled.VolumeUp

    /** Audio settings — see [ArtySymbols.audioSettings]. */
    val audioSettings: ImageVector = ArtySymbols.audioSettings

    val stop: ImageVector = Icons.Filled.Stop

    val upload: ImageVector = Icons.Filled.Upload

    val download: ImageVector = Icons.Filled.Download

    /**
     * This uses the same Close vector as cancel. Because the two are separate properties, either
     * can be changed without affecting the other.
     */
    val remove: ImageVector = Icons.Filled.Close

    val emptyStatePointer: ImageVector = Icons.Filled.TouchApp

    val celebration: ImageVector = Icons.Filled.Celebration

    /**
     * Auto-mirrored, so the send arrow flips in right-to-left layouts along with back.
     */
    val send: ImageVector = Icons.AutoMirrored.Filled.Send

    // Topics
    val topicTravel: ImageVector = Icons.Filled.Flight
    /**
     * Each topic has its own property and there is no lookup from a topic key here, so a new topic
     * needs a new val.
     */
    val topicFood: ImageVector = Icons.Filled.Restaurant
    val topicRoutine: ImageVector = Icons.Filled.Schedule
    val topicDreams: ImageVector = Icons.Filled.Star
    val topicLetter: ImageVector = Icons.Filled.Mail
    val topicPlace: ImageVector = Icons.Filled.Place
    val topicStory: ImageVector = Icons.Filled.AutoStories
    val topicOpinion: ImageVector = Icons.Filled.Forum
    val topicComplaint: ImageVector = Icons.Filled.ReportProblem

    // Panel collapse / expand toggles
    val collapsePanel: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft
    /**
     * Both panel arrows are auto-mirrored, so in a right-to-left layout they flip together and
     * collapse and expand stay opposite each other. expandPanel resolves to the same vector as
     * openDetail.
     */
    val expandPanel: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

    /**
     * Auto-mirrored list glyph, flipped in right-to-left layouts.
     */
    val outline: ImageVector = Icons.AutoMirrored.Filled.List

    /**
     * Each document kind gets a distinct vector, so a page, a PDF, a text article and pasted
     * clipboard content can be told apart at a glance.
     */
    val page: ImageVector = Icons.Filled.Description
    val documentPdf: ImageVector = Icons.Filled.PictureAsPdf
    /**
     * This is the only auto-mirrored icon among the document kinds.
     */
    val documentText: ImageVector = Icons.AutoMirrored.Filled.Article
    val documentClipboard: ImageVector = Icons.Filled.ContentPaste

    // Navigation actions and app sections
    val back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * These section icons are all distinct filled vectors, and none of them flips with layout
     * direction.
     */
    val dictionary: ImageVector = Icons.Filled.Translate
    val appLanguage: ImageVector = Icons.Filled.Language
    val feedback: ImageVector = Icons.Filled.School
    val info: ImageVector = Icons.Filled.Info
    val history: ImageVector = Icons.Filled.History
    val statistics: ImageVector = Icons.Filled.QueryStats
    val settings: ImageVector = Icons.Filled.Settings
    val personalisation: ImageVector = Icons.Filled.Person

    // Theme options
    val themeSystem: ImageVector = Icons.Filled.BrightnessAuto
    /**
     * There is one vector per theme option: system, light and dark.
     */
    val themeLight: ImageVector = Icons.Filled.LightMode
    val themeDark: ImageVector = Icons.Filled.DarkMode

    // Dates
    val date: ImageVector = Icons.Filled.DateRange

    // Up / down arrows
    val moveUp: ImageVector = Icons.Filled.KeyboardArrowUp
    /**
     * moveUp and scrollUp are the same KeyboardArrowUp vector, and moveDown and scrollDown are the
     * same KeyboardArrowDown vector. Keeping them as four properties lets the reorder and scroll
     * meanings diverge later.
     */
    val moveDown: ImageVector = Icons.Filled.KeyboardArrowDown
    val scrollUp: ImageVector = Icons.Filled.KeyboardArrowUp
    val scrollDown: ImageVector = Icons.Filled.KeyboardArrowDown

    // Detail, visibility, selection and playback controls
    val openDetail: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    /**
     * reveal and hide form a pair, and a toggle is expected to show one or the other.
     */
    val reveal: ImageVector = Icons.Filled.Visibility
    val hide: ImageVector = Icons.Filled.VisibilityOff
    val importWords: ImageVector = Icons.Filled.PlaylistAdd
    /**
     * This is the same Check vector as copied at the end of the object.
     */
    val selected: ImageVector = Icons.Filled.Check
    val pause: ImageVector = Icons.Filled.Pause
    val resume: ImageVector = Icons.Filled.PlayArrow
    /**
     * Same Close vector as remove.
     */
    val cancel: ImageVector = Icons.Filled.Close

    // Search / refresh / library / saved items
    val search: ImageVector = Icons.Filled.Search
    val refresh: ImageVector = Icons.Filled.Refresh
    val library: ImageVector = Icons.Filled.VideoLibrary
    /**
     * saved and unsaved are the filled and outlined forms of one bookmark, so a toggle switches
     * between these two. bookmarks is a third, distinct glyph.
     */
    val saved: ImageVector = Icons.Filled.Bookmark
    val unsaved: ImageVector = Icons.Filled.BookmarkBorder
    val bookmarks: ImageVector = Icons.Filled.Bookmarks

    // Item actions
    val delete: ImageVector = Icons.Filled.Delete
    /**
     * retry uses Replay, which is a different vector from refresh's Refresh.
     */
    val retry: ImageVector = Icons.Filled.Replay
    val openExternally: ImageVector = Icons.Filled.OpenInNew

    // Feedback markers
    val correction: ImageVector = Icons.Filled.Spellcheck
    /**
     * correction, mistake and improvement are three distinct markers, so feedback of each kind can
     * be drawn differently.
     */
    val mistake: ImageVector = Icons.Filled.ErrorOutline
    val improvement: ImageVector = Icons.Filled.Lightbulb

    // Detach / reattach
    val detach: ImageVector = Icons.Filled.OpenInFull
    /**
     * OpenInFull and CloseFullscreen form an opposing pair for detaching and reattaching.
     */
    val attach: ImageVector = Icons.Filled.CloseFullscreen

    // Folder navigation / creation / move / view toggles
    val folder: ImageVector = Icons.Filled.Folder
    val newFolder: ImageVector = Icons.Filled.CreateNewFolder
    val moveToFolder: ImageVector = Icons.Filled.DriveFileMove
    val viewGrid: ImageVector = Icons.Filled.GridView
    /**
     * In the view toggles, only viewList is auto-mirrored, so in right-to-left layouts it flips
     * while viewGrid does not.
     */
    val viewList: ImageVector = Icons.AutoMirrored.Filled.ViewList

    val subtitles: ImageVector = Icons.Filled.Subtitles

    // App version
    val appVersion: ImageVector = Icons.Filled.SystemUpdateAlt

    // Copy action and its "copied" confirmation
    val copy: ImageVector = Icons.Filled.ContentCopy
    /**
     * This shares the Check vector with selected. Replacing this line alone changes the copied
     * confirmation without touching selection marks.
     */
    val copied: ImageVector = Icons.Filled.Check
}

/*
 * Renders one feedback conversation, with a header, an optional notice, the transcript and a reply
 * composer. FeedbackThreadScreen collects the view model's state, starts the view model on the
 * given thread id and hands the state plus callbacks to the stateless FeedbackThreadContent. State
 * flows down as a FeedbackThreadUiState. User actions (editing the reply, sending, dismissing a
 * notice) flow back up as view model method references. The preview drives the stateless content
 * with a hand-built state, so it needs no view model.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyTextArea
import eu.calrenex.kmp.design.components.molecules.MessageBubble
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.feedback.FeedbackMessage
import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.feedback.ui.generated.resources.Res
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_back_inbox
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_reply_placeholder
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_reply_placeholder_closed
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_reply_send
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_sending
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_closed_note
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_empty
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_fetching
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_from_support
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_loading_eyebrow
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_loading_title
import eu.calrenex.kmp.firestore.feedback.FeedbackAuthor
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/**
 * Upper bound for the inner column; on a wider window the column stops at 720dp and sits at the
 * start edge, since the outer Column keeps its default start alignment.
 */
private val CONTENT_MAX_WIDTH = 720.dp
private val REPLY_BOX_MIN_HEIGHT = 96.dp
/**
 * Fraction of the row width each bubble takes; in a 720dp row a bubble is about 590dp wide, and
 * the rest stays empty on the side opposite its author.
 */
private const val BUBBLE_WIDTH_FRACTION = 0.82f

/**
 * [FeedbackThreadScreen] is the **conversation** for one
 * [eu.calrenex.kmp.feedback.FeedbackThread].
 *
 * ### What it renders
 * A header with the thread's status as eyebrow and its `subject` as title
 * (the kind's label when the subject is blank), then the messages, the
 * learner's aligned to the end and support's to the start, each with its
 * time; support's carry a "From support" tag.
 *
 * ### Closed threads
 * A closed thread disables the reply box and shows a closing note under
 * it. The content column is capped at [CONTENT_MAX_WIDTH].
 */
@Composable
fun FeedbackThreadScreen(
    threadId: String,
    onNavigateBack: () -> Unit,
    viewModel: FeedbackThreadViewModel = koinViewModel(),
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, and resumes with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on `threadId` so opening a different conversation restarts
    // the view model on that thread.
    LaunchedEffect(threadId) { viewModel.start(threadId) }
    // Passing method references keeps FeedbackThreadContent free of the view model, so the preview
    // can call it with a literal state.
    FeedbackThreadContent(
        state = state,
        onNavigateBack = onNavigateBack,
        onReplyChange = viewModel::onReplyChange,
        onSend = viewModel::onSend,
        onDismissNotice = viewModel::onDismissNotice,
    )
}

/**
 * Stateless layout of the whole screen. While state.thread is null it shows the loading title and
 * eyebrow in the header and an empty or fetching transcript, and it never touches the view model
 * directly.
 */
@Composable
fun FeedbackThreadContent(
    state: FeedbackThreadUiState,
    onNavigateBack: () -> Unit,
    onReplyChange: (String) -> Unit,
    onSend: () -> Unit,
    onDismissNotice: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val thread = state.thread
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space40),
    ) {
        // widthIn is applied before fillMaxSize, so the column fills the available space only up
        // to CONTENT_MAX_WIDTH.
        Column(
            modifier = Modifier
                .widthIn(max = CONTENT_MAX_WIDTH)
                .fillMaxSize(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
            ) {
                ArtyBackButton(
                    text = stringResource(Res.string.feedback_back_inbox),
                    onClick = onNavigateBack,
                )
                // With no thread the loading title shows; with a thread, a blank subject such as "
                // " falls back to the thread kind's label via ifBlank.
                SectionHeader(
                    title = thread?.let { t -> t.subject?.ifBlank { t.kind.label() } }
                        ?: stringResource(Res.string.feedback_thread_loading_title),
                    modifier = Modifier.weight(1f),
                    eyebrow = thread?.status?.label() ?: stringResource(Res.string.feedback_thread_loading_eyebrow),
                    titleStyle = ArtyTheme.typography.cardTitle,
                )
            }
            Spacer(Modifier.height(ArtyTheme.spacing.space22))

            // The spacer sits inside the let, so no gap is left above the transcript when there is
            // no notice.
            state.notice?.let {
                NoticeBanner(it, onDismissNotice)
                Spacer(Modifier.height(ArtyTheme.spacing.space16))
            }

            // weight(1f) gives the transcript all remaining height, which keeps the reply box
            // pinned to the bottom; orEmpty turns a missing thread into an empty list.
            Conversation(
                messages = thread?.messages.orEmpty(),
                isLoading = state.isLoading,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            )

            Spacer(Modifier.height(ArtyTheme.spacing.space16))
            ReplyBox(state, onReplyChange, onSend)
        }
    }
}

/** The transcript; bubbles align by author. */
@Composable
private fun Conversation(
    messages: List<eu.calrenex.kmp.feedback.FeedbackMessage>,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition while messages arrive.
    val listState = rememberLazyListState()
    // Scroll to the last message whenever the message count changes.
    LaunchedEffect(messages.size) {
        // Keyed on the count, so edits that keep the size don't re-scroll. The guard matters
        // because lastIndex is -1 for an empty list. With three messages it animates to index 2.
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.lastIndex)
    }

    when {
        // The placeholder text gets the same weighted modifier as the list, so the reply box stays
        // at the bottom either way. It reads "fetching" while loading and "empty" otherwise.
        messages.isEmpty() -> Text(
            text = stringResource(
                if (isLoading) Res.string.feedback_thread_fetching else Res.string.feedback_thread_empty,
            ),
            color = ArtyColors.mutedText2,
            style = ArtyTheme.typography.caption,
            modifier = modifier,
        )
        else -> LazyColumn(
            state = listState,
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        ) {
            // Message ids serve as stable item keys, so items keep their identity across updates.
            // LazyColumn requires these keys to be unique within the list.
            items(messages, key = { it.id }) { message ->
                MessageRow(message)
            }
        }
    }
}

/**
 * One transcript entry. It consists of a bubble aligned by author and a caption line underneath
 * with the message time.
 */
@Composable
internal fun MessageRow(message: eu.calrenex.kmp.feedback.FeedbackMessage, modifier: Modifier = Modifier) {
    // Only LEARNER counts as the user; every other author is drawn at the start edge with the
    // support tag.
    val fromLearner = message.author == FeedbackAuthor.LEARNER
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = if (fromLearner) Alignment.End else Alignment.Start,
    ) {
        MessageBubble(
            text = message.text,
            isUser = fromLearner,
            modifier = Modifier.fillMaxWidth(BUBBLE_WIDTH_FRACTION),
        )
        Text(
            text = if (fromLearner) {
                message.sentAt.messageLabel()
            } else {
                // For non-learner messages the formatted time is passed as the argument of the
                // "from support" string rather than shown alone.
                stringResource(Res.string.feedback_thread_from_support, message.sentAt.messageLabel())
            },
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.caption,
            modifier = Modifier.padding(top = ArtyTheme.spacing.space4),
        )
    }
}

/** The reply composer, pinned below the transcript. */
@Composable
private fun ReplyBox(
    state: FeedbackThreadUiState,
    onReplyChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The value comes from state.reply, so typed text appears only once the view model echoes
        // it back. Truncation happens before the callback, so a 2500-character paste reaches
        // onReplyChange as its first 2000 characters.
        ArtyTextArea(
            value = state.reply,
            // Caps the reply at 2000 characters.
            onValueChange = { onReplyChange(it.take(2000)) },
            placeholder = stringResource(
                if (state.isClosed) Res.string.feedback_reply_placeholder_closed
                else Res.string.feedback_reply_placeholder,
            ),
            enabled = !state.isClosed,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = REPLY_BOX_MIN_HEIGHT),
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space12))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // On a closed thread the closing note replaces the quota label in the same slot.
            Text(
                text = if (state.isClosed) {
                    stringResource(Res.string.feedback_thread_closed_note)
                } else {
                    // Shows the reply quota from state.quota; its wording comes from the label
                    // function with QuotaSubject.REPLIES.
                    state.quota.label(QuotaSubject.REPLIES)
                },
                color = if (state.isQuotaSpent || state.isClosed) ArtyColors.goldTextDeep else ArtyColors.mutedText2,
                style = ArtyTheme.typography.caption,
            )
            // Whether sending is allowed is decided entirely by state.canSend. The label switches
            // to the "sending" text while state.isSending is true.
            ArtyButton(
                text = stringResource(
                    if (state.isSending) Res.string.feedback_sending else Res.string.feedback_reply_send,
                ),
                onClick = onSend,
                enabled = state.canSend,
                icon = ArtyIcons.send,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Preview
// ---------------------------------------------------------------------------

@Preview
@Composable
private fun FeedbackThreadPreview() {
    // Both preview messages share this one instant. The state sets only thread and quota, leaving
    // the other FeedbackThreadUiState fields at their defaults, so no notice, reply text or
    // loading flag shows.
    val opened = Instant.parse("2026-08-11T09:15:00Z")
    ArtyTheme {
        FeedbackThreadContent(
            state = FeedbackThreadUiState(
                thread = FeedbackThread(
                    id = "1",
                    kind = FeedbackKind.PROBLEM,
                    subject = "The video won't play",
                    status = FeedbackStatus.ANSWERED,
                    openedAt = opened,
                    messages = listOf(
                        FeedbackMessage("a", FeedbackAuthor.LEARNER, "It stops after a second.", opened),
                        FeedbackMessage("b", FeedbackAuthor.SUPPORT, "Which video was it?", opened),
                    ),
                ),
                quota = FeedbackQuota(
                    day = LocalDate.parse("2026-08-11"),
                    used = 1,
                ),
            ),
            onNavigateBack = {},
            onReplyChange = {},
            onSend = {},
            onDismissNotice = {},
        )
    }
}

/*
 * Shows a dialog where the user rates a disruption with a rating bar and sends the rating through
 * VoteViewModel. onCreateDialog reads the disruption id and flag from the arguments, inflates the
 * binding and builds the dialog. onCreateView reuses that binding, so it relies on DialogFragment
 * requesting the dialog before the view. onResume then wires the positive button to send the
 * rating and close the dialog.
 */
package de.elvano.mgmobile.ui.voteDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSeekBar
import android.widget.ProgressBar
import android.widget.RatingBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import de.elvano.mgmobile.R
import de.elvano.mgmobile.databinding.VoteFormLayoutBinding

import java.lang.reflect.Field

/**
 * Static layout of the dialog for the vote of a disruption
 */
@AndroidEntryPoint
class VoteDialogFragment : DialogFragment() {
    private val viewModel: VoteViewModel by viewModels()
    private val tag = VoteDialogFragment::class.java.canonicalName ?: "VoteDialogFragment"
    private lateinit var binding: VoteFormLayoutBinding


    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opening the dialog without arguments fails here with IllegalArgumentException.
        val args = arguments
            ?: throw IllegalArgumentException("No id passed to Fragment")
        viewModel.disruptionid = VoteDialogFragmentArgs.fromBundle(args).disruptionid
        viewModel.field = VoteDialogFragmentArgs.fromBundle(args).field

        // Use the Builder class for convenient dialog construction
        binding = VoteFormLayoutBinding.inflate(layoutInflater)


        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
            .setPositiveButton(R.string.Vote, null)
            .setNegativeButton(R.string.Cancel, null)

        // Only when field is true is the delete-vote button offered.
        if (viewModel.field) {
            builder.setNeutralButton(R.string.DeleteVote) { _, _ -> // Sends an empty vote to delete the existing one
                val votingData = VotingData(
                    disruptionId = viewModel.disruptionid,
                    voteValue = VoteData.getNoVote().voteRating
                )
                // The builder's handler closes the dialog on its own after this click.
                viewModel.sendVote(votingData)
            }
        }

        return builder.create()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ratingBarNew = binding.ratingBar
        val progressbar = binding.ratingLoading

        @SuppressLint("InflateParams")

        val sdk: Int = Build.VERSION.SDK_INT
        //implementation for rating bar
        ratingBarNew.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, _, _ -> }


        // Only on API level 24, reflection writes 0.6f into AbsSeekBar's private
        // mTouchProgressOffset; if the field is missing or blocked, the error is logged and the
        // bar keeps its default.
        if (sdk == Build.VERSION_CODES.N) {
            try {
                val field: Field = AbsSeekBar::class.java.getDeclaredField("mTouchProgressOffset")
                field.isAccessible = true
                field.set(ratingBarNew, 0.6f)
            } catch (e: NoSuchFieldException) {
                Log.e(tag, e.localizedMessage, e)
            } catch (e: IllegalAccessException) {
                Log.e(tag, e.localizedMessage, e)
            }

        }


        //observing the vote-result from the database votetable
        viewModel.getVoteLiveData().observe(viewLifecycleOwner) { voteData ->
            val ratingBar = ratingBarNew
            // Without a vote the bar is cleared and editable; with one it shows the stored rating
            // and is locked. Both cases hide the loading indicator.
            if (!voteData.hasVoted) {
                ratingBar.rating = 0.0f
                ratingBar.isEnabled = true
                progressbar.visibility = ProgressBar.GONE
            } else if (voteData.hasVoted) {
                ratingBar.rating = voteData.voteRating
                ratingBar.isEnabled = false
                progressbar.visibility = ProgressBar.GONE
            }
        }

        return binding.root

    }

    /**
     * gets rating bar state and sends it as vote
     */
    private fun sendVote() {
        // Reads whatever the user has set on the bar; an untouched bar sends 0.0f.
        val ratingBarValue = binding.ratingBar.rating
        val votingData = VotingData(
            disruptionId = viewModel.disruptionid,
            voteValue = ratingBarValue
        )
        viewModel.sendVote(votingData)
    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume, so the listener is set again each time the dialog comes back.
        val alertDialog = dialog as AlertDialog?
        if (alertDialog != null) {
            // The positive button sends the vote and closes the dialog
            val okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // A listener set directly on the button replaces the dialog's own click handling,
            // which would otherwise dismiss the dialog, so dismiss is called explicitly after
            // sending.
            okButton.setOnClickListener {
                sendVote()
                alertDialog.dismiss()
            }
        }
    }

}

package votes;

import de.elvano.mgmobile.ui.voteList.VoteListFragment;

/**
 * What Hilt's fragment component provides to inject the vote list fragment.
 */
public interface VoteListFragment_GeneratedInjector {

    void injectVoteListFragment(VoteListFragment fragment);
}

/*
 * Shows one enrollment library, face or voice, in a RecyclerView, chosen by the LibType passed
 * through newInstance's arguments. onCreate reads the type, onCreateView builds the matching
 * adapter and layout manager, and then posts a delayed task built from the fragment; setupList
 * attaches the adapter and keeps the progress view in step with the item count. For VOICE,
 * onResume and onPause create and release the player of the MediaPlayback object that the voice
 * adapter is given.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.adapter.FaceLibAdapter;
import com.veldenia.tsapplock.ui.adapter.VoiceLibAdapter;

import sensory.BindingAdapters;
import sensory.LibTypeRunnable;
import sensory.MediaPlayback;
import sensory.TabHostFragment;

public class LibTypeFragment extends TabHostFragment {

    private static final String LIB_TYPE_ARG = "lib_type_arg";

    public enum LibType {
        FACE, VOICE
    }

    @Bind(R.id.lib_recycler)
    RecyclerView list;

    @Bind(R.id.empty_progress)
    View progressView;



    private VoiceLibAdapter voiceAdapter;

    private LibType libType;

    FaceLibAdapter.Callback faceLibCallback = new FaceLibAdapter.Callback();
    private FaceLibAdapter faceAdapter;
    private MediaPlayback voiceLibController;

    /**
     * The type travels in the arguments Bundle as a Serializable, so it comes back with the
     * fragment; without it libType stays null and the switch statements on it throw
     * NullPointerException.
     */
    public static LibTypeFragment newInstance(LibType type) {
        Bundle args = new Bundle();
        args.putSerializable(LIB_TYPE_ARG, type);
        LibTypeFragment fragment = new LibTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey(LIB_TYPE_ARG)) {
            libType = (LibType) args.getSerializable(LIB_TYPE_ARG);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        // voiceLibController is assigned only in onCreateView, so this
        // call throws if that method has not run yet.
        if (libType == LibType.VOICE) {
             voiceLibController.createPlayer();
        }
    }

    @Override
    public final void onPause() {

        // Releasing before super.onPause pairs with createPlayer in onResume, so the voice player
        // is held only while the fragment is resumed.
        if (libType == LibType.VOICE) {
             voiceLibController.release();
        }
        super.onPause();
    }

    /**
     * Returns the adapter built for the current type, or null while onCreateView has not yet
     * created it.
     */
    private RecyclerView.Adapter selectAdapter() {

        RecyclerView.Adapter adapter = null;

        switch (libType) {
            case FACE:
                adapter = faceAdapter;
                break;
            case VOICE:
                adapter = voiceAdapter;
                break;
        }

        return adapter;
    }

    final void updateEmptyState() {

        RecyclerView.Adapter adapter = selectAdapter();

        // The progress view shows while no adapter exists and while the adapter holds zero items;
        // for example, a voice adapter with 0 entries keeps it visible.
        boolean visible = (adapter == null) || (adapter.getItemCount() == 0);

        BindingAdapters.setVisible(progressView, visible);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_face_voice_lib, container, false);
        ButterKnife.bind(this, view);

        voiceLibController = new MediaPlayback();

        switch (libType) {
            case FACE:
                faceAdapter = new FaceLibAdapter(getContext(), faceLibCallback);
                // Two-column grid: the span lookup makes position 0 take both columns, so items 1
                // and 2 share the next row.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // the first item spans both columns
                        switch (position == 0 ? 0 : 1) {
                            case 1:
                                return 1;
                            default:
                                return 2;
                        }
                    }
                });
                list.setLayoutManager(layoutManager);
                break;
            case VOICE:
                voiceAdapter = new VoiceLibAdapter(getContext(), voiceLibController);
                // The controller reports back to the voice adapter, and it is the same controller
                // that onResume and onPause drive.
                voiceLibController.callback = voiceAdapter;
                LinearLayoutManager layout = new LinearLayoutManager(getContext());
                list.setHasFixedSize(true);
                list.setLayoutManager(layout);
                break;
        }

        // Posts a task built from this fragment to run 300 ms later on the current thread's
        // looper, so it runs only after this method has returned the view.
        new Handler().postDelayed(LibTypeRunnable.create(this), 300);

        return view;
    }

    @Override
    public final int getTitleRes() { return R.string.title_enrlomment_lib; }

    /**
     * Registers an observer so that every full onChanged notification re-evaluates the empty view,
     * then sets the same adapter on the list and updates once immediately. It needs onCreateView
     * to have run, because selectAdapter returns null before that.
     */
    public static void setupList(final LibTypeFragment fragment) {
        fragment.selectAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                super.onChanged();
                fragment.updateEmptyState();
            }
        });
        fragment.list.setAdapter(fragment.selectAdapter());
        fragment.updateEmptyState();
    }

}

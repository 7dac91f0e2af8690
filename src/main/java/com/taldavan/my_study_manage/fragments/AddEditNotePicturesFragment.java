/*
 * Shows a note's picture paths in a grid and opens a tapped stored picture full screen. The
 * factory packs note, course, mode, semester and paths into the arguments, and onCreate reads the
 * note, course, mode and semester back. onViewCreated builds the adapter over picturesPaths and a
 * query handler that holds this fragment. In "edit" mode, onResume queries the note's stored
 * pictures through that handler. notifyAdapter puts newly attached paths in front of the stored
 * ones, and onItemClick relies on that order to map a grid position onto mPictureNotes.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldavan.my_study_manager.FullScreenImageActivity;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.adapters.ImageGridAdapter;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.meldazo.android_framework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddEditNotePicturesFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ImageGridAdapter adapter;
    /**
     * Grid contents, given to the adapter in onViewCreated: newly attached paths come first,
     * stored ones after them.
     */
    List<String> picturesPaths;
    private GridView picturesGrid;
    private CourseNote note;
    private CourseModel course;
    /**
     * Stored picture records. onItemClick reads the index position minus the number of recent
     * attachments, so their order has to follow the stored paths in the grid.
     */
    protected ArrayList<CourseNotePicture> mPictureNotes;
    /**
     * Paths attached in this session, in the same front-first order as in picturesPaths. Its size
     * is the grid position where stored pictures begin.
     */
    private ArrayList<String> recentlyAttachedPictures;
    String mode;
    private AsyncQueryHandler queryHandler;
    private static String PATHS_KEY = "paths_key";
    private String semester;
    public static AddEditNotePicturesFragment newInstance(
            ArrayList<String> paths, CourseModel course, CourseNote note, String mode, String semester) {
        AddEditNotePicturesFragment editNotePicturesFragment = new AddEditNotePicturesFragment();
        Bundle b=new Bundle();
        b.putParcelable("note", note);
        b.putString("m", mode);
        b.putString("sem", semester);
        b.putParcelable("cOuRseTaBlE", course);
        b.putStringArrayList(PATHS_KEY,paths);
        editNotePicturesFragment.setArguments(b);
        return editNotePicturesFragment;
    }

    public List<String> getPicturesPaths() {
        return picturesPaths;
    }

    public List<String> getRecentlyAttachedPictures() {
        return recentlyAttachedPictures;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained (below), so onCreate is skipped on configuration changes and
        // these lists keep their contents.
        picturesPaths = new ArrayList<>();
        recentlyAttachedPictures = new ArrayList<>();
        setRetainInstance(true);
        note = getArguments().getParcelable("note");
        mode = getArguments().getString("m");
        semester = getArguments().getString("sem");
        course = getArguments().getParcelable("cOuRseTaBlE");
    }



    /**
     * Inserts each path at index i in both lists, so the batch lands in front in its given order.
     * With [x] shown, paths [a, b] give [a, b, x]. Until onViewCreated has built the adapter, the
     * call adds nothing.
     */
    public void notifyAdapter(ArrayList<String> paths) {
        if (adapter != null) {
            for (int i = 0; i < paths.size(); i++) {
                picturesPaths.add(i, paths.get(i));
                recentlyAttachedPictures.add(i, paths.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_pictures, container, false);
        picturesGrid = (GridView) view.findViewById(R.id.pictures_grid);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ImageGridAdapter(new NotePictureRemoveListener(this), getActivity(), picturesPaths);
        picturesGrid.setAdapter(adapter);
        picturesGrid.setOnItemClickListener(this);
        // AsyncQueryHandler hands query results to this handler's own completion callback, and the
        // handler holds this fragment.
        queryHandler = new AddEditNotePicturesQueryHandler(this, getActivity().getContentResolver());
    }

    /**
     * The stored pictures are queried again on each resume, so a picture deleted full screen
     * leaves the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid first. Only edit mode has a note id to query by, and token 1001 is
        // passed back to the handler's completion callback.
        adapter.notifyDataSetChanged();
        if (mode.equals("edit")) {
            queryHandler.startQuery(1001, null,
                    CourseNotePicture.CONTENT_URI, CourseNotePicture.allColumns,
                    "noteId = ? ", new String[]{String.valueOf(note.getId())}, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opening full screen needs the stored picture record, and only a saved note has such
        // records. Newly attached pictures come first in the grid, so the stored ones follow them.
        int stored = position - recentlyAttachedPictures.size();
        // Example: with 2 recent attachments, position 3 gives stored 1 and opens
        // mPictureNotes.get(1). Position 1 gives -1 and shows the toast.
        if (mode.equals("edit") && stored >= 0) {
            startActivity(FullScreenImageActivity.createIntent(getActivity(),
                    picturesPaths.get(position), mPictureNotes.get(stored), course, note, semester, mode));
        } else {
            ToastUtil.showLongToast(getActivity(), "Please save the Note first.");
        }
    }
}

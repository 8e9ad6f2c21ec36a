/*
 * Wraps a MediaPlayer in a compound view that plays the playlist of a BaseData item, with
 * play/pause, next/previous, a seek bar, an elapsed-time readout and a track list that can be
 * opened and closed. setData picks the first track and fills the labels, but the player itself
 * exists only between onAttachedToWindow and onDetachedFromWindow. playTrack resets the player and
 * prepares the new URL asynchronously. play then either starts at once or sets mPendingPlay so
 * that the prepared listener starts it. A background SeekBarTask ticks every 200 ms and refreshes
 * the progress and elapsed time on the UI thread while audio plays.
 */
package com.gardadex.fashion.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.news.PlaylistAdapter;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.BaseSong;
import com.gardadex.fashion.views.font.FontTextView;

import java.io.IOException;
import java.util.List;

public class NewsPlayerAudio extends LinearLayout
{
	private ImageView mPlay;
	private FontTextView mTitle;
	private FontTextView mSinger;
	private FontTextView mTotalTime;
	private FontTextView mCurrentTime;

	private SeekBarTask mSeekTask;
	private SeekBar mSeek;

	private MediaPlayer mAudioPlayer;
	/**
	 * Set false before each prepareAsync and true in the prepared listener; play calls start only
	 * while it is true.
	 */
	private boolean mPlayerPrepared = false;
	/**
	 * True until the first click on the play button, which loads track 0 instead of resuming.
	 */
	private boolean isPlayedFirst = true;
	/**
	 * Records a play request made while the player was still preparing; the prepared listener
	 * honours it, and the completion listener skips auto-advance while it is set.
	 */
	private boolean mPendingPlay = false;
	/**
	 * Marks a pause made by onPause, so that onResume restarts only audio that was playing rather
	 * than audio the user paused.
	 */
	private boolean mPausedByHost = false;

	private BaseData mData;
	private BaseSong mCurrentTrack;
	/**
	 * Position of mCurrentTrack in mData's playlist; next and previous step it only while it stays
	 * inside the list bounds.
	 */
	private int mCurrentTrackIndex;

	private RecyclerView mPlaylist;
	private FontTextView mOpenClose;
	private PlaylistAdapter mAdapter;

	private AudioListener mAudioListener;

	public NewsPlayerAudio(Context context)
	{
		super(context);
		init();
	}

	public NewsPlayerAudio(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public NewsPlayerAudio(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		inflate(getContext(), R.layout.news_audio_player_view, this);

		mTitle = findViewById(R.id.audio_title);
		mSinger = findViewById(R.id.audio_author);
		mPlay = findViewById(R.id.audio_play_pause);
		mCurrentTime = findViewById(R.id.audio_time);
		mTotalTime = findViewById(R.id.audio_time_duration);
		mSeek = findViewById(R.id.audio_seek_bar);
		mPlaylist = findViewById(R.id.audio_playlist);
		mOpenClose = findViewById(R.id.audio_open_close_playlist);

		// The list counts as open whenever it has any height, so a click during a half-finished
		// animation reverses it.
		mOpenClose.setOnClickListener(v -> {
			if (mPlaylist.getHeight() > 0)
				hidePlaylist();
			else
				showPlaylist();
		});

		// Adapter
		mAdapter = new PlaylistAdapter();
		mPlaylist.setNestedScrollingEnabled(false);
		mPlaylist.setAdapter(mAdapter);
		mPlaylist.setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
		mPlaylist.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

		// Selecting a row makes it the current track; the index is stored even when the bounds
		// check below fails.
		mAdapter.setOnItemClickListener((v, holder, position) -> {
			List<? extends BaseSong> playlist = mData.getPlaylist();
			mCurrentTrackIndex = position;
			if (playlist != null && position < playlist.size())
			{
				mAudioPlayer.reset();
				playTrack(playlist.get(position));
			}
		});

		// The list starts collapsed at zero height; showPlaylist and hidePlaylist animate it open
		// and shut.
		ViewHelper.setHeight(mPlaylist, 0);
	}

	@Override protected void onFinishInflate()
	{
		super.onFinishInflate();

		// This first handler is replaced once play and pause run, since they swap the click action
		// between each other; until then a click starts track 0 of the playlist.
		mPlay.setOnClickListener(v -> {
			if (isPlayedFirst)
			{
				isPlayedFirst = false;
				List<? extends BaseSong> playlist = mData.getPlaylist();
				if (playlist != null && playlist.size() > 0)
				{
					mAudioPlayer.reset();
					playTrack(playlist.get(0));
				}
			}
			else
				play();
		});
		findViewById(R.id.audio_forward).setOnClickListener(v -> next());
		findViewById(R.id.audio_backward).setOnClickListener(v -> previous());

		// SeekBar
		mSeek.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		mSeek.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			private boolean mWasPlaying = false;

			@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				if (fromUser)
				{
					// Converts the bar's percentage back to milliseconds: with progress 25 on a
					// 240000 ms track, seekPos is 60000.
					int seekPos = Math.round((float) progress / 100.0f * (float) mAudioPlayer.getDuration());
					if (seekPos >= 0 && seekPos <= mAudioPlayer.getDuration())
						mAudioPlayer.seekTo(seekPos);
				}
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar)
			{
				// A playing track pauses while the thumb is dragged and restarts on release.
				mWasPlaying = mAudioPlayer.isPlaying();
				if (mWasPlaying)
					mAudioPlayer.pause();
			}

			@Override public void onStopTrackingTouch(SeekBar seekBar)
			{
				if (mWasPlaying)
					mAudioPlayer.start();
				mWasPlaying = false;
			}
		});
	}

	@Override protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Layout previews create no MediaPlayer, so no seek task runs there either.
		if (isInEditMode()) return;

		// Create the audio player.
		mAudioPlayer = new MediaPlayer();
		mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// When data was set before attachment, or the view is attached again, the current track is
		// prepared now so a later play can start without reloading.
		if (mCurrentTrack != null)
		{
			try
			{
				mAudioPlayer.setDataSource(getContext(), Uri.parse(mCurrentTrack.getUrl()));
				mPlayerPrepared = false;
				mAudioPlayer.prepareAsync();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		mAudioPlayer.setOnPreparedListener(mp -> {
			mPlayerPrepared = true;

			if (mPendingPlay)
				play();
		});

		// On a natural end the next track starts; next does nothing after the last track.
		mAudioPlayer.setOnCompletionListener(mp -> {
			if (!mPendingPlay)
				next();
		});

		// Start seekTask.
		mSeekTask = new SeekBarTask();
		mSeekTask.execute();
	}

	@Override protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// Stop the audio player.
		if (mAudioPlayer != null)
		{
			mAudioPlayer.stop();
			mAudioPlayer.release();
			mAudioPlayer = null;
		}
		// Cleared so that a re-attached view does not restart on the next onResume.
		mPausedByHost = false;

		// Stop SeekBar Task
		if (mSeekTask != null)
		{
			// cancel(true) interrupts the sleeping loop, which then exits because isCancelled is
			// true.
			mSeekTask.cancel(true);
			mSeekTask = null;
		}
	}

	public void onPause()
	{
		// Pauses only audio that is actually playing and remembers it for onResume.
		if (mAudioPlayer != null && mAudioPlayer.isPlaying())
		{
			mAudioPlayer.pause();
			mPausedByHost = true;
		}
	}

	public void onResume()
	{
		if (mAudioPlayer != null && mPausedByHost)
		{
			mPausedByHost = false;
			mAudioPlayer.start();
		}
	}

	public void setAudioListener(AudioListener listener)
	{
		mAudioListener = listener;
	}

	public void setData(BaseData data)
	{
		mData = data;

		if (mData != null)
		{
			// With an empty playlist the labels and adapter keep their old contents and only a
			// refresh is requested.
			if (!mData.getPlaylist().isEmpty())
			{
				mCurrentTrackIndex = 0;
				mCurrentTrack = mData.getPlaylist().get(mCurrentTrackIndex);
				mTitle.setText(mCurrentTrack.getTitle());
				mSinger.setText(mCurrentTrack.getAuthor());
				mTotalTime.setText(String.format(getContext().getString(R.string.time_counter_duration), mCurrentTrack.getDuration()));
				mCurrentTime.setText(String.format(getContext().getString(R.string.time_counter), 0, 0));
				mAdapter.setPlaylist(mData.getPlaylist());
			}
			mAdapter.notifyDataSetChanged();
		}
		// if there is no data, reset player
		else if (mAudioPlayer != null)
			mAudioPlayer.reset();
	}

	public void showPlaylist()
	{
		mOpenClose.setText(DictionaryManager.getLabel("news-hide-playlist"));
		// The list opens to the stored screen height minus this view's current height.
		animateViewHeight(mPlaylist, Constant.SCREEN_HEIGHT - getHeight());
		if (mAudioListener != null)
			mAudioListener.onShowPlaylist();
	}

	public void hidePlaylist()
	{
		mOpenClose.setText(DictionaryManager.getLabel("news-display-playlist"));
		animateViewHeight(mPlaylist, 0);
		if (mAudioListener != null)
			mAudioListener.onHidePlaylist();
	}

	/**
	 * Animates from the view's measured height to newHeight over 350 ms, rewriting the layout
	 * height on each frame so the surrounding layout reflows as it grows or shrinks.
	 */
	private void animateViewHeight(final View v, int newHeight)
	{
		ValueAnimator mValueAnimator;
		mValueAnimator = ValueAnimator.ofInt(v.getMeasuredHeight(), newHeight);

		mValueAnimator.addUpdateListener(animation -> {
			int value = (Integer) animation.getAnimatedValue();
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.height = value;
			v.setLayoutParams(lp);
		});

		mValueAnimator.setInterpolator(new LinearInterpolator());
		mValueAnimator.setDuration(350);
		mValueAnimator.start();
	}

	/**
	 * Resume playing the audio.
	 */
	public void play()
	{
		// The labels are reset to the current track and a zero time on each call; if the player is
		// not ready yet, the request is parked in mPendingPlay for the prepared listener.
		mTitle.setText(mCurrentTrack.getTitle());
		mSinger.setText(mCurrentTrack.getAuthor());
		mTotalTime.setText(String.format(getContext().getString(R.string.time_counter_duration), mCurrentTrack.getDuration()));
		mCurrentTime.setText(String.format(getContext().getString(R.string.time_counter), 0, 0));

		if (mAudioPlayer != null && mPlayerPrepared)
		{
			mPendingPlay = false;
			mAudioPlayer.start();
			mPlay.setImageResource(R.drawable.picto_pause);
			// The button now pauses; pause swaps it back to play.
			mPlay.setOnClickListener(v -> pause());
		}
		else
		{
			mPendingPlay = true;
		}
	}

	/**
	 * Pause the audio.
	 */
	public void pause()
	{
		if (mAudioPlayer != null)
		{
			if (mAudioPlayer.isPlaying())
				mAudioPlayer.pause();

			mPlay.setImageResource(R.drawable.picto_play);
			mPlay.setOnClickListener(v -> play());
		}
	}

	public void next()
	{
		// Advances one track and plays it; with no data or at the last track it does nothing.
		if (mData == null)
			return;

		if (mCurrentTrackIndex + 1 < mData.getPlaylist().size())
		{
			mAudioPlayer.reset();
			playTrack(mData.getPlaylist().get(++mCurrentTrackIndex));
		}
	}

	public void previous()
	{
		if (mData == null)
			return;

		// At index 0 there is no earlier track, so the call is ignored.
		if (mCurrentTrackIndex - 1 >= 0)
		{
			mAudioPlayer.reset();
			playTrack(mData.getPlaylist().get(--mCurrentTrackIndex));
		}
	}

	/**
	 * Change the track being played.
	 */
	public void playTrack(BaseSong song)
	{
		mCurrentTrack = song;
		// Set the source of the player.
		if (mCurrentTrack != null)
		{
			try
			{
				// stop then reset returns the player to its idle state, which setDataSource
				// requires.
				mAudioPlayer.stop();
				mAudioPlayer.reset();
				mAudioPlayer.setDataSource(getContext(), Uri.parse(mCurrentTrack.getUrl()));
				mPlayerPrepared = false;
				mAudioPlayer.prepareAsync();
			}
			catch (IllegalStateException | IOException | SecurityException | IllegalArgumentException | NullPointerException e)
			{
				// Any failure to load drops a pending start and leaves the button in its play
				// state, since nothing is prepared to play.
				e.printStackTrace();
				mPendingPlay = false;
				pause();
				return;
			}
		}

		// Reached right after prepareAsync has begun, so play normally finds the player unprepared
		// and sets mPendingPlay.
		play();
	}

	/**
	 * Loops in the background until cancelled, sleeping 200 ms between calls to publishProgress,
	 * so onProgressUpdate runs on the UI thread about five times a second.
	 */
	public class SeekBarTask extends AsyncTask<Void, Void, Void>
	{
		@Override protected void onProgressUpdate(Void... values)
		{
			if (mAudioPlayer == null || !mAudioPlayer.isPlaying()) return;

			int time = mAudioPlayer.getCurrentPosition();
			// Progress is a percentage: at 60000 ms of 240000 ms it is 25. The elapsed time then
			// splits into minutes and seconds, so 75000 ms gives 1 and 15.
			int progress = time * 100 / mAudioPlayer.getDuration();
			mSeek.setProgress(progress);
			int minutes = time / 60000;
			int seconds = time % 60000 / 1000;
			mCurrentTime.setText(String.format(getContext().getString(R.string.time_counter), minutes, seconds));
			super.onProgressUpdate(values);
		}

		@Override protected Void doInBackground(Void... aVoid)
		{
			while (!isCancelled())
			{
				try
				{
					Thread.sleep(200);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				publishProgress();
			}
			return null;
		}
	}

	/**
	 * Called by showPlaylist and hidePlaylist right after they start the height animation.
	 */
	public interface AudioListener
	{
		void onShowPlaylist();

		void onHidePlaylist();
	}
}

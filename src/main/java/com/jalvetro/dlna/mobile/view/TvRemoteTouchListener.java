package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.mobile.R;
import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * One listener shared by the live-TV keys, chosen by view id: the down code on ACTION_DOWN and
 * the next code on ACTION_UP (the README's code table).
 */
final class TvRemoteTouchListener implements View.OnTouchListener {
	final TvRemoteControlView owner;

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	TvRemoteTouchListener(TvRemoteControlView owner, byte unused) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.tv_remote_no_one_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(56, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(57, "");
			}
			break;
		case R.id.tv_remote_no_two_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(58, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(59, "");
			}
			break;
		case R.id.tv_remote_no_three_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(60, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(61, "");
			}
			break;
		case R.id.tv_remote_no_four_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(62, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(63, "");
			}
			break;
		case R.id.tv_remote_no_five_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(64, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(65, "");
			}
			break;
		case R.id.tv_remote_no_six_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(66, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(67, "");
			}
			break;
		case R.id.tv_remote_no_seven_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(68, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(69, "");
			}
			break;
		case R.id.tv_remote_no_eight_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(70, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(71, "");
			}
			break;
		case R.id.tv_remote_no_nine_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(72, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(73, "");
			}
			break;
		case R.id.tv_remote_no_zero_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(74, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(75, "");
			}
			break;
		case R.id.tv_remote_message_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(76, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(77, "");
			}
			break;
		case R.id.tv_remote_channel_up_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(78, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(79, "");
			}
			break;
		case R.id.tv_remote_channel_down_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(80, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(81, "");
			}
			break;
		case R.id.tv_remote_exit_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(82, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(83, "");
			}
			break;
		case R.id.tv_remote_back_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(36, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(37, "");
			}
			break;
		case R.id.tv_remote_voice_quiet:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(38, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(39, "");
			}
			break;
		case R.id.tv_remote_voice_up_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(40, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(41, "");
			}
			break;
		case R.id.tv_remote_voice_down_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.remoteManager.beginPress();
				ConnectionManager.sendCommand(42, "");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.remoteManager.endPress();
				ConnectionManager.sendCommand(43, "");
			}
			break;
		}
		return false;
	}
}

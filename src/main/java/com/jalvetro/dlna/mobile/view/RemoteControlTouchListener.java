/*
 * Turns presses on the remote-control buttons into pairs of ConnectionManager commands. The branch
 * is chosen by the touched view's id, so one instance can serve many buttons. On ACTION_DOWN a
 * branch calls remoteManager.beginPress() and sends an even code; on ACTION_UP or ACTION_CANCEL it
 * calls endPress() and sends the next odd code, so a full press on up sends 26 then 27. The arrow
 * and ok branches also show a matching owner view while the button is held.
 */
package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.mobile.R;
import com.jalvetro.dlna.app.command2.ConnectionManager;

final class RemoteControlTouchListener implements View.OnTouchListener {
		/**
		 * Source of the shared remoteManager and of the views that the arrow and ok branches show
		 * and hide.
		 */
		final RemoteControlView owner;

		/**
		 * The owner's remoteManager, the four arrow views and okButton must be set before the
		 * first touch, or the branches that use them throw NullPointerException.
		 */
		RemoteControlTouchListener(RemoteControlView owner) {
			this.owner = owner;
		}

		/**
		 * Always returns false, so the touched view's own onTouchEvent still runs and keeps its
		 * pressed state and click handling. ACTION_MOVE and any other action match neither test in
		 * a branch and change nothing.
		 */
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			// An id with no case skips every branch, and the event goes only to the view's own
			// handling.
			switch (v.getId()) {
			// beginPress() runs before the press command and endPress() before the release
			// command, so the manager's state is updated first in both directions.
			case R.id.trans_up: // up
				// ACTION_CANCEL (a parent took the gesture) ends the press as ACTION_UP does.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
                    // upButton is visible only between press and release; GONE on release also
                    // takes it out of layout.
                    owner.upButton.setVisibility(View.VISIBLE);
					ConnectionManager.sendCommand(26, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
                    owner.upButton.setVisibility(View.GONE);
					ConnectionManager.sendCommand(27, "");
				}
				break;
			// Left sends 30/31, the same pair the backward button sends.
			case R.id.trans_left: // left
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
                    owner.leftButton.setVisibility(View.VISIBLE);
					ConnectionManager.sendCommand(30, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
                    owner.leftButton.setVisibility(View.GONE);
					ConnectionManager.sendCommand(31, "");
				}
				break;
			// Right sends 32/33, the same pair the forward button sends.
			case R.id.trans_right: // right
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
                    owner.rightButton.setVisibility(View.VISIBLE);
					ConnectionManager.sendCommand(32, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
                    owner.rightButton.setVisibility(View.GONE);
					ConnectionManager.sendCommand(33, "");
				}
				break;
			// Down sends 28 on press and 29 on release, showing downButton in between.
			case R.id.trans_down: // down
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					owner.downButton.setVisibility(View.VISIBLE);
					ConnectionManager.sendCommand(28, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
                    owner.downButton.setVisibility(View.GONE);
					ConnectionManager.sendCommand(29, "");
				}
				break;
			// Ok sends 34/35, the same pair as play.
			case R.id.trans_ok: // ok
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					owner.okButton.setVisibility(View.VISIBLE);
					ConnectionManager.sendCommand(34, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
                    owner.okButton.setVisibility(View.GONE);
					ConnectionManager.sendCommand(35, "");
				}
				break;
			// From back onward no owner view is shown; each branch only pairs beginPress/endPress
			// with its two codes, here 36 and 37.
			case R.id.btn_remote_control_back: // back
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(36, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(37, "");
				}
				break; // back
			// Quiet: 38 on press, 39 on release.
			case R.id.btn_remote_control_volume_quiet: // quiet
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(38, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(39, "");
				}
				break; // quiet
			// Volume up: 40 then 41.
			case R.id.btn_remote_control_volume_up: // volume up
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(40, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(41, "");
				}
				break; // voice up
			// Volume down: 42 then 43.
			case R.id.btn_remote_control_volume_down: // down
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(42, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(43, "");
				}
				break;
			// Play repeats ok's 34/35 but does not touch okButton.
			case R.id.btn_remote_control_play:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(34, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(35, "");
				}
				break;

			// Forward repeats right's 32/33 without touching rightButton.
			case R.id.btn_remote_control_forward:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(32, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(33, "");
				}
				break;
			// Backward repeats left's 30/31 without touching leftButton.
			case R.id.btn_remote_control_backward:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(30, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(31, "");
				}
				break;
			// Shutdown sends 50/51; home below uses 54/55 and menu 52/53.
			case R.id.btn_remote_control_shutdown:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(50, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(51, "");
				}
				break;
			case R.id.btn_remote_control_home:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(54, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(55, "");
				}
				break;
			case R.id.btn_remote_control_menu:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.remoteManager.beginPress();
					ConnectionManager.sendCommand(52, "");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    owner.remoteManager.endPress();
					ConnectionManager.sendCommand(53, "");
				}
				break;
			}
			// Reached after any branch or none; nothing here consumes the event.
			return false;
		}

	}

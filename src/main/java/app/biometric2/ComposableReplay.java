/*
 * Holds up to three arguments, a boolean and the caller's change flags. On invoke it casts them
 * back and re-calls one of three composables chosen by kind: 0 for ShowAuthScreen, 1 for
 * PhoneFields.content, and any other value for SubmitSavedCardDepositContinuation.content. It
 * serves as the restart block of a recompose scope; the Composer arrives as the first argument and
 * the second argument is ignored.
 */
package app.biometric2;

import deposit.SubmitSavedCardDepositContinuation;

import form.FormField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambda.ComposableLambda;

import modifier.Modifier2;

import render.PhoneFieldSubmitter;
import render.PhoneFields;

import app.compose.runtime.ComposeHelpers;
import runtime.Composer;
import app.compose.runtime.MutableState2;

import scope.ScopeHolder;

/**
 * Recomposes one of three composables with the captured arguments.
 */
public final class ComposableReplay implements Function2 {
	/**
	 * Selects which composable invoke re-calls. first, second and third must hold the types that
	 * branch casts to, or invoke throws ClassCastException.
	 */
	public final int kind;
	public final boolean flag;
	public final Object first;
	public final Object second;
	public final Object third;
	/**
	 * The flags the original call received.
	 */
	public final int changedBits;

	public ComposableReplay(
		int changedBits,
		int kind,
		Object first,
		Object second,
		Object third,
		boolean flag
	) {
		this.kind = kind;
		this.flag = flag;
		this.first = first;
		this.second = second;
		this.third = third;
		this.changedBits = changedBits;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (kind) {
		case 0:
			{
				ProfileViewModel viewModel = (ProfileViewModel) first;
				Function0 authCallback = (Function0) second;
				Function0 enrollCallback = (Function0) third;
				Composer c = (Composer) p1;
				AuthScreens.ShowAuthScreen(
					viewModel,
					authCallback,
					enrollCallback,
					flag,
					c,
					ComposeHelpers.updateChangedFlags(changedBits | 1)
				);
				return Unit.INSTANCE;
			}

		case 1:
			{
				FormField field = (FormField) first;
				Modifier2 modifier = (Modifier2) second;
				PhoneFieldSubmitter submitter = (PhoneFieldSubmitter) third;
				Composer c = (Composer) p1;
				PhoneFields.content(
					flag,
					field,
					modifier,
					submitter,
					c,
					ComposeHelpers.updateChangedFlags(changedBits | 1)
				);
				return Unit.INSTANCE;
			}

		default:
			{
				ScopeHolder holder = (ScopeHolder) first;
				MutableState2 state = (MutableState2) second;
				ComposableLambda content = (ComposableLambda) third;
				Composer c = (Composer) p1;
				SubmitSavedCardDepositContinuation.content(
					flag,
					holder,
					state,
					content,
					c,
					ComposeHelpers.updateChangedFlags(changedBits | 1)
				);
				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * Used by AuthScreens. It fixes kind to 0, stores the arguments in ShowAuthScreen's order and
	 * keeps isEnroll as flag.
	 */
	public ComposableReplay(
		ProfileViewModel viewModel,
		Function0 authCallback,
		Function0 enrollCallback,
		boolean isEnroll,
		int changedBits
	) {
		this.kind = 0;
		this.first = viewModel;
		this.second = authCallback;
		this.third = enrollCallback;
		this.flag = isEnroll;
		this.changedBits = changedBits;
	}
}

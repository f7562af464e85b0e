/*
 * Response codes from the service, each constant bound to the number the server returns.
 * convertToEnum maps a number back to its constant. The ids have gaps, so lookup searches by value
 * rather than by position.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ResponseCode {
	/**
	 * Some numbers have no constant, such as 38 between 37 and 39 and 46 between 45 and 47. They
	 * convert to NotSupportError, like any other unlisted number.
	 */
	Success	(0),
	InvalidOrderStatusGroup (27),
	NumberOfLegsNotMatchLegsInRequest	 (28),
	TypeNotPresent(29),
	AuthenticationTokenNotPresent(30),
	ApplicationIdNotPresent(31),
	InvalidContentType (32),
	UsernameNotPresent(33),
	PasswordNotPresent(34),
	MemberIDNotPresent(35),
	AccountNumberNotPresent(36),
	InvalidTransactionType(37),
	CannotLocateAccountNumber(39),
	CannotLocateMemberId (40),
	InvalidBidPrice(41),
	InvalidAskPrice(42),
	InvalidLastPrice(43),
	InvalidDetailFlag(44),
	InvalidRealTimeOnlyFlag(45),
	SymbolNotPresent(47),
	InvalidOrderType(49),
	InvalidLimitPrice( 50),
	InvalidStopPrice(51),
	InvalidDuration(52),
	InvalidAON (53),
	OrderIdNotPresent(54),
	EmptyRootSymbol(55),
	InvalidNumberOfLegs(56),
	InvalidStrategyName(57),
	ExpirationDateNotPresent(58),
	StrikePriceNotPresent(59),
	InvalidType(60),
	InvalidStrikePrice(61),
	InvalidExpirationDate(62),
	InvalidDollarAmount(63),
	InvalidDistribution(64),
	WatchListIdNotPresent(65),
	InvalidPurchaseDate (66),
	InvalidPurchasePrice(67),
	PositionIdNotpresent(68),
	WatchListNameNotPresent(69),
	InvalidSubmitFlag (72),
	InvalidRememberMeFlag(73),
	UniqueIdNotPresent(74),
	WatchlistNameLengthInvalid(76),
	InvalidAuthToken(77),
	EmptyTransactionType (78),
	EmptyQuantity(79),
	InvalidQuantity(80),
	OrderTypeNotValidTransaction(81),
	EmptySymbolDescription(82),
	EmptyLimitPrice(83),
	EmptyStopPrice(84),
	InvalidTrailingStopPriceDollar(85),
	InvalidSellTrailingStopPriceDollar(86),
	InvalidCoverTrailingStopPriceDollar(87),
	InvalidSellTrailingStopPricePercent(88),
	InvalidCoverTrailingStopPricePercent(89),
	EmptyDistribution(90),
	DollarAmountNotPresent(91),
	MinInvestmentInvalid(92),
	MinReinvestmentInvalid(93),
	MinIRAInvestmentInvalid(94),
	MinIRAReinvestmentInvalid(95),
	MinInvestmentAmountNotMet(96),
	MinReinvestmentAmountNotMet(97),
	MinIRAInvestmentAmountNotMet(98),
	MinIRAReinvestmentAmountNotMet(99),
	InvalidUsernamePassword(100),
	RoadBlocks(101),
	YearlyPasswordReset(102),
	MaxAttempts(103),
	MultipleLogins(104),
	FraudLockOut(105),
	AuthFailure(106),
	SessionExpired(107),
	SecurityUpgradeRequired(108),
	ReadOnlyExpired (109),
	VersionInvalid(110),
	FullAuthenticationRequired(111),
	InvalidUsernamePasswordFromReadOnlyMode(112),
	InvalidApplicationId(113),
	ControlledMember(114),
	InvalidRequestMemberId(115),
	InvalidRequestAccountNumber(116),
	UpdateContactInformation(117),
	YearlyPasswordResetAndUpdateContactInformation(118),
	WatchListNotFound(130),
	PositionIdNotFound(131),
	InvalidPositions(132),
	InvalidTrailingStopPercentagePrice(133),
	InvalidUniqueID(134),
	ExceedMaxWatchListPositionCount(135),
	ExceedMaxWatchListCount(136),
	EmptyIsIRAFlag (137),
	InvalidIsIRAFlag(138),
	EmptySource(139),
	InvalidSource (140),
	OrderNotFound(141),
	PensonError (666),
	DisasterRecovery(998),
	SystemUnavailable(999),
	RegTSellError(1224),
	DayTradeBuyingPowerError(1312),
	OTCMinimumBuyError (1479),

	/**
	 * Its id is -1, and convertToEnum also returns it for any unlisted number, so a received -1
	 * cannot be told apart from an unknown code.
	 */
	NotSupportError(-1);




	private final int id;

	private ResponseCode(int i) {
		id = i;
	}

	/**
	 * Private, so callers can map a number to a constant but cannot read a constant's number back.
	 */
	private int getId() {
		return id;
	}

	/**
	 * Checks each constant in turn: 107 gives SessionExpired, 1224 gives RegTSellError, and 500
	 * gives NotSupportError. Adding a constant whose id is already used would make the first one
	 * declared win.
	 */
	public static ResponseCode convertToEnum(int Id) {
		for (ResponseCode resCode : ResponseCode.values()) {
			if (resCode.getId() == Id) {
					return resCode;
			}
		}
		return ResponseCode.NotSupportError;
	}
}

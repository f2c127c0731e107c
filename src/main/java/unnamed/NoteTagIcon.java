/*
 * Maps note tag icons to fixed short codes from 0 to 143, read and looked up as integers through
 * the IntEnum interface. getInt widens the stored code to an Integer, and getByInt hands the class
 * and the wanted number to IntEnumUtil.findEnumByInt. Codes follow declaration order with no gaps,
 * so each constant's code equals its ordinal.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum NoteTagIcon implements IntEnum {
    /**
     * Code 0 means no icon, and every later constant's code is one more than the one before it.
     */
    NoIcon((short)0), // 0
    GreenCheckbox((short)1), // 1
    YellowCheckbox((short)2), // 2
    BlueCheckbox((short)3), // 3
    GreenstarCheckbox((short)4), // 4
    YellowstarCheckbox((short)5), // 5
    BlueStarCheckbox((short)6), // 6
    GreenExclamationCheckbox((short)7), // 7
    YellowExclamationCheckbox((short)8), // 8
    BlueExclamationCheckbox((short)9), // 9
    GreenRightArrowCheckbox((short)10), // 10
    YellowRightArrowCheckbox((short)11), // 11
    BlueRightArrowCheckbox((short)12), // 12
    YellowStar((short)13), // 13
    BlueFollowupFlag((short)14), // 14
    QuestionMark((short)15), // 15
    BlueRightArrow((short)16), // 16
    HighPriorityRedExclamationMark((short)17), // 17
    ContactInformation((short)18), // 18
    MeetingCalendar((short)19), // 19
    TimeSensitive((short)20), // 20
    LightBulb((short)21), // 21
    Pushpin((short)22), // 22
    Home((short)23), // 23
    CommentBubble((short)24), // 24
    SmilingFace((short)25), // 25
    AwardRibbon((short)26), // 26
    YellowKey((short)27), // 27
    /**
     * Codes 28 to 47 form the blue series: three numbered checkbox and circle pairs, followed by
     * fourteen single blue symbols.
     */
    BlueCheckbox1((short)28), // 28
    BlueCircle1((short)29), // 29
    BlueCheckbox2((short)30), // 30
    BlueCircle2((short)31), // 31
    BlueCheckbox3((short)32), // 32
    BlueCircle3((short)33), // 33
    BlueEightPointStar((short)34), // 34
    BlueCheckMark((short)35), // 35
    BlueCircle((short)36), // 36
    BlueDownArrow((short)37), // 37
    BlueLeftArrow((short)38), // 38
    BlueSolidTarget((short)39), // 39
    BlueStar((short)40), // 40
    BlueSun((short)41), // 41
    BlueTarget((short)42), // 42
    BlueTriangle((short)43), // 43
    BlueUmbrella((short)44), // 44
    BlueUpArrow((short)45), // 45
    BlueXWithDots((short)46), // 46
    BlueX((short)47), // 47
    /**
     * Codes 48 to 68 form the green series. It has one more single symbol than the blue series,
     * GreenRightArrow at 59, so it spans 21 codes.
     */
    GreenCheckbox1((short)48), // 48
    GreenCircle1((short)49), // 49
    GreenCheckbox2((short)50), // 50
    GreenCircle2((short)51), // 51
    GreenCheckbox3((short)52), // 52
    GreenCircle3((short)53), // 53
    GreenEightPointStar((short)54), // 54
    GreenCheckMark((short)55), // 55
    GreenCircle((short)56), // 56
    GreenDownArrow((short)57), // 57
    GreenLeftArrow((short)58), // 58
    GreenRightArrow((short)59), // 59
    GreenSolidArrow((short)60), // 60
    GreenStar((short)61), // 61
    GreenSun((short)62), // 62
    GreenTarget((short)63), // 63
    GreenTriangle((short)64), // 64
    GreenUmbrella((short)65), // 65
    GreenUpArrow((short)66), // 66
    GreenXWithDots((short)67), // 67
    GreenX((short)68), // 68
    /**
     * Codes 69 to 88 form the yellow series: three numbered pairs at 69 to 74, then fourteen
     * single symbols at 75 to 88.
     */
    YellowCheckbox1((short)69), // 69
    YellowCircle1((short)70), // 70
    YellowCheckbox2((short)71), // 71
    YellowCircle2((short)72), // 72
    YellowCheckbox3((short)73), // 73
    YellowCircle3((short)74), // 74
    YellowEightPointStar((short)75), // 75
    YellowCheckMark((short)76), // 76
    YellowCircle((short)77), // 77
    YellowDownArrow((short)78), // 78
    YellowLeftArrow((short)79), // 79
    YellowRightArrow((short)80), // 80
    YellowSolidTarget((short)81), // 81
    YellowSun((short)82), // 82
    YellowTarget((short)83), // 83
    YellowTriangle((short)84), // 84
    YellowUmbrella((short)85), // 85
    YellowUpArrow((short)86), // 86
    YellowXWithDots((short)87), // 87
    YellowX((short)88), // 88
    /**
     * Codes 89 to 93 are the five follow-up flags.
     */
    FollowUpTodayFlag((short)89), // 89
    FollowUpTomorrowFlag((short)90), // 90
    FollowUpThisWeekFlag((short)91), // 91
    FollowUpNextWeekFlag((short)92), // 92
    NoFollowUpDateFlag((short)93), // 93
    /**
     * Codes 94 to 99 are person and flag checkboxes, and codes 100 to 105 are six coloured
     * squares.
     */
    BluePersonCheckbox((short)94), // 94
    YellowPersonCheckbox((short)95), // 95
    GreenPersonCheckbox((short)96), // 96
    BlueFlagCheckbox((short)97), // 97
    RedFlagCheckbox((short)98), // 98
    GreenFlagCheckbox((short)99), // 99
    RedSquare((short)100), // 100
    YellowSquare((short)101), // 101
    BlueSquare((short)102), // 102
    GreenSquare((short)103), // 103
    OrangeSquare((short)104), // 104
    PinkSquare((short)105), // 105
    /**
     * From 106 on, each code is a standalone symbol, ending at 143.
     */
    EmailMessage((short)106), // 106
    ClosedEnvelope((short)107), // 107
    OpenEnvelope((short)108), // 108
    MobilePhone((short)109), // 109
    TelephoneWithClock((short)110), // 110
    QuestionBalloon((short)111), // 111
    PaperClip((short)112), // 112
    FrowningFace((short)113), // 113
    IMContactPerson((short)114), // 114
    PersonWithExclamationMark((short)115), // 115
    TwoPeople((short)116), // 116
    ReminderBell((short)117), // 117
    Contact((short)118), // 118
    RoseOnAStem((short)119), // 119
    CalendarDateWithClock((short)120), // 120
    MusicalNote((short)121), // 121
    MovieClip((short)122), // 122
    QuotationMark((short)123), // 123
    Globe((short)124), // 124
    HyperlinkGlobe((short)125), // 125
    Laptop((short)126), // 126
    Plane((short)127), // 127
    Car((short)128), // 128
    Binoculars((short)129), // 129
    PresentationSlide((short)130), // 130
    Padlock((short)131), // 131
    OpenBook((short)132), // 132
    NotebookWithClock((short)133), // 133
    BlankPaperWithLines((short)134), // 134
    Research((short)135), // 135
    Pen((short)136), // 136
    DollarSign((short)137), // 137
    CoinsWithAWindowBackdrop((short)138), // 138
    ScheduledTask((short)139), // 139
    LightningBolt((short)140), // 140
    Cloud((short)141), // 141
    Heart((short)142), // 142
    /**
     * The semicolon ends the constant list. A new icon appended here needs a comma and code 144 to
     * keep codes matching ordinals.
     */
    Sunflower((short)143)// 143
    ;

    /**
     * Stored as a short. Every declared code fits, and the cast in each constant narrows an int
     * literal.
     */
    private final short iconCode;

    NoteTagIcon(short iconCode)
    {
        this.iconCode = iconCode;
    }

    /**
     * Takes the boxed number to look for and leaves the search to IntEnumUtil.
     */
    public static IntEnum getByInt(Integer anInt)
    {
        return IntEnumUtil.findEnumByInt(NoteTagIcon.class, anInt);
    }

    /**
     * The short is widened to int and autoboxed through Integer.valueOf, which must cache values
     * from -128 to 127. Codes 0 to 127 therefore come back as shared instances, while 128 to 143
     * may be new objects, so compare results with equals rather than ==.
     */
    @Override
    public final Integer getInt()
    {
        return (int)iconCode;
    }
}
